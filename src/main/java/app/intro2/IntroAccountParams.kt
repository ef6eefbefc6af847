/*
 * A plain holder of IntroRepository and AccountRepository references, with no logic.
 */
package app.intro2

import app.account5.AccountRepository
import intro3.IntroRepository

class IntroAccountParams(
    val introRepository: IntroRepository, val accountRepository: AccountRepository
)
