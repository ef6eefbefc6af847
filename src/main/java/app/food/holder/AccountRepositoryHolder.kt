/*
 * Holds one AccountRepository in a read-only property for passing around.
 */
package app.food.holder

import app.account5.AccountRepository

class AccountRepositoryHolder(val accountRepository: AccountRepository)
