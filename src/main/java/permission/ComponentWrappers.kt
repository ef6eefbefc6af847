/*
 * Adapts two component getters to javax.inject Providers for the shop list screen; each get()
 * calls its getter on every call and keeps no other state.
 */
package permission

import app.di.CoreComponent
import app.di3.CashierDataComponent
import contract.ConfigProvider
import javax.inject.Provider
import shop.ShopRepository

// The shop list screen's graph.

/** The shop repository the cashier data component holds. */
class CashierDataWrapper(private val component: CashierDataComponent) : Provider<ShopRepository> {
    override fun get(): ShopRepository = component.getShopRepository()
}

/** The schedulers (ConfigProvider) the core component exposes. */
class CoreComponentWrapper(private val component: CoreComponent) : Provider<ConfigProvider> {
    /**
     * getDeviceInfo yields the ConfigProvider.
     */
    override fun get(): ConfigProvider = component.getDeviceInfo()
}
