package account3

import app.account5.AccountRepository

/**
 * Keeps a reference to the account repository.
 */
class AccountRepositoryHolder(val accountRepository: AccountRepository)
