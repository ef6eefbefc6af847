package app.auth

import app.cashier.repository.CashierRepository
import app.network.error.SessionExpiredException
import io.reactivex.Completable

/**
 * Renews the session's token at start-up. A refresh that leaves no token behind means the
 * session has ended: it fails with SessionExpiredException, which sends the user to log in again.
 */
class SessionLogoutUseCase(val sessionRepository: CashierRepository) {
    operator fun invoke(): Completable = Completable.fromAction {
        if (sessionRepository.refreshToken().isEmpty()) throw SessionExpiredException()
    }
}
