/*
 * Holds an AccountRepository in a read-only property, adding no behavior.
 */
package accountpin

import app.account5.AccountRepository

class PinAccountHolder(val accountRepository: AccountRepository)
