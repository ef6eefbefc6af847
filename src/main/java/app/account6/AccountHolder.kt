package app.account6

import app.account5.AccountRepository

/**
 * Holds the account repository for callers.
 */
class AccountHolder(val accountRepository: AccountRepository)
