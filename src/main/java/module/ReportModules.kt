/*
 * Each module passes get() on to a component supplied at construction and caches nothing, so every
 * call asks the component again.
 */
package module

import app.account5.AccountRepository
import app.di.CoreComponent
import app.di3.CashierDataComponent
import contract.ConfigProvider
import dashboard2.DashboardApi
import di.component.UtilComponent
import javax.inject.Provider

// The report screen's graph: what each module hands on from the application's components.

/** The schedulers (ConfigProvider) the core component exposes. */
class CoreModule(private val component: CoreComponent) : Provider<ConfigProvider> {
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/**
 * The account repository; the application's one component is both the util and the cashier data
 * component.
 */
class UtilModule(private val component: UtilComponent) : Provider<AccountRepository> {
    /**
     * The cast holds only if the UtilComponent given is also a CashierDataComponent; any other
     * implementation throws ClassCastException on each get(), not at construction.
     */
    override fun get(): AccountRepository = (component as CashierDataComponent).getAccountRepository()
}

/** The dashboard API the cashier data component holds. */
class CashierModule(private val component: CashierDataComponent) : Provider<DashboardApi> {
    override fun get(): DashboardApi = component.getDashboardApi()
}
