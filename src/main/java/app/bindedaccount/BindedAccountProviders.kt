/*
 * Two javax.inject Providers that turn component getters into injectable providers; each get()
 * asks its component again, so callers receive whatever the component returns at that moment.
 */
package app.bindedaccount

import app.binding2.BindingRepository
import app.di.CoreComponent
import app.di3.CashierDataComponent
import contract.ConfigProvider
import javax.inject.Provider

// The bound account sheet's graph.

/** The schedulers (ConfigProvider) the core component exposes. */
class CoreComponentProvider(private val component: CoreComponent) : Provider<ConfigProvider> {
    /**
     * The value comes from the component's getDeviceInfo getter.
     */
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/** The binding repository the cashier data component holds. */
class CashierDataComponentProvider(private val component: CashierDataComponent) : Provider<BindingRepository> {
    override fun get(): BindingRepository = component.getBindingRepository()
}
