/*
 * Each get() builds a new SessionLogoutUseCase over the session provider's current repository.
 */
package app.auth

import app.cashier.repository.CashierRepository
import javax.inject.Provider

/**
 * Builds the start screen's token refresh (SessionLogoutUseCase) over the session repository.
 */
class RepositoryModule(
    val sessionProvider: Provider<CashierRepository>,
    val apiProvider: Provider<*>,
    val authModuleProvider: AuthModuleProvider,
    val id: Int
) : Provider<SessionLogoutUseCase> {
    override fun get(): SessionLogoutUseCase = SessionLogoutUseCase(sessionProvider.get())
}
