/*
 * Reads the user id, yielding empty text if it is missing or fails.
 */
package accountpin

import app.account5.AccountRepository

class UserNameUseCase(val accountRepository: AccountRepository) {
    fun getUserName() = accountRepository.userIdSingle.defaultIfEmpty("").onErrorReturnItem("")
}
