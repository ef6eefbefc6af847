/*
 * Adapts the application's components to javax.inject Providers for the QR share sheet. Each get()
 * calls the matching component getter anew on every call, and the providers keep no state but the
 * component they wrap.
 */
package payment.qrdialog.di

import app.binding2.BindingRepository
import app.cashier2.CashierApi
import app.di.CoreComponent
import app.di3.CashierDataComponent
import contract.ConfigProvider
import javax.inject.Provider
import shop.ShopRepository

// The QR share sheet's graph: what each provider hands on from the application's components.

/** The schedulers (ConfigProvider) the core component exposes. */
class AppSchedulersProvider(private val component: CoreComponent) : Provider<ConfigProvider> {
    /**
     * getDeviceInfo is the core component getter that yields the ConfigProvider.
     */
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/** The cashier API the QRIS generation calls. */
class QrisRepositoryProvider(private val component: CashierDataComponent) : Provider<CashierApi> {
    /**
     * This is the same CashierApi getter that the payment screen's PaymentDataSourceModule uses.
     */
    override fun get(): CashierApi = component.getCashierApi()
}

/** The binding repository (the bound account's data). */
class CashierRepositoryProvider(private val component: CashierDataComponent) : Provider<BindingRepository> {
    override fun get(): BindingRepository = component.getBindingRepository()
}

/** The shop repository. */
class ShopRepositoryProvider(private val component: CashierDataComponent) : Provider<ShopRepository> {
    override fun get(): ShopRepository = component.getShopRepository()
}
