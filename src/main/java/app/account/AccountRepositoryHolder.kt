/*
 * Holds one AccountRepository, exposed read-only as accountRepository.
 */
package app.account

import app.account5.AccountRepository

class AccountRepositoryHolder(
    val accountRepository: AccountRepository
)
