/*
 * Holds an IntroRepository and an AccountRepository together as constructor properties.
 */
package app.intro2

import app.account5.AccountRepository
import intro3.IntroRepository

class IntroAccountArgs(val introRepository: IntroRepository,
                        val accountRepository: AccountRepository)
