/*
 * The invoke operator lets callers write logoutUseCase(); it returns the repository's Completable
 * unchanged.
 */
package auth

import app.cashier.repository.CashierRepository
import io.reactivex.Completable

/**
 * Ends the cashier's session on the server.
 */
class LogoutUseCase(private val cashierRepository: CashierRepository) {
    operator fun invoke(): Completable = cashierRepository.logout()
}
