/*
 * Passes the login parameters' email and password straight to the repository's login and returns
 * its Completable unchanged; nothing here checks them first.
 */
package app.auth

import app.cashier.repository.CashierRepository
import auth.LoginParam
import io.reactivex.Completable

/** Logs in with e-mail (or phone) and password; completes once the session is stored. */
class SessionTimeoutChecker(val sessionRepository: CashierRepository) {
    operator fun invoke(param: LoginParam): Completable = sessionRepository.login(param.email, param.password)
}
