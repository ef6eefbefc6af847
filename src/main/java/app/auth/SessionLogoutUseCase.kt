/*
 * Wraps a token refresh in a Completable that runs only when subscribed and errors when the
 * refresh gives no usable new token.
 */
package app.auth

import app.cashier.repository.CashierRepository
import app.network.error.SessionExpiredException
import io.reactivex.Completable

/**
 * Renews the session's token at start-up. A refresh that leaves no new token behind (none stored,
 * or the old one kept because the server refused to renew it) means the session has ended: it fails
 * with SessionExpiredException, which sends the user to log in again.
 */
class SessionLogoutUseCase(val sessionRepository: CashierRepository) {
    operator fun invoke(): Completable = Completable.fromAction {
        // The old token is read first, so the check below compares the refresh result with the
        // value from before the refresh.
        val old = sessionRepository.getToken()
        // Example: stored token "a" and refresh returning "a" throws; refresh returning "b"
        // completes.
        if (sessionRepository.refreshToken().let { it.isEmpty() || it == old }) throw SessionExpiredException()
    }
}
