/*
 * Keeps only the util component as a public val; every get() forwards to getCashierRepository()
 * without caching anything itself.
 */
package providers

import app.cashier.repository.CashierRepository
import di.component.UtilComponent
import javax.inject.Provider

/**
 * Hands a screen's graph the session (cashier) repository that the application's component holds.
 */
class SessionProvider(val component: UtilComponent) : Provider<CashierRepository> {
    override fun get(): CashierRepository = component.getCashierRepository()
}
