/*
 * Provides the payment link sheet's dependencies as javax.inject Providers. The first three
 * delegate to component getters on every call. The two providers that carry an id build a new
 * object on each get() from those upstream providers and accept only their own switch index,
 * throwing AssertionError otherwise, so a miswired index surfaces at first use.
 */
package paymentlinkdi

import app.cashier2.CashierApi
import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.location.ShopPaymentDependencies
import contract.ConfigProvider
import javax.inject.Provider
import shop.ShopRepository
import shop2.ShopRepositoryProvider

// The payment link sheet's graph (the screen imports these under its graph's names).

/** The schedulers (ConfigProvider) the core component exposes. */
class SchedulersModuleProvider(private val component: CoreComponent) : Provider<ConfigProvider> {
    /**
     * getDeviceInfo is the core component getter that yields the ConfigProvider.
     */
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/** The shop repository the cashier data component holds. */
class ShopRepositoryModuleProvider(private val component: CashierDataComponent) : Provider<ShopRepository> {
    override fun get(): ShopRepository = component.getShopRepository()
}

/** The cashier API the payment link is asked from. */
class PaymentRepositoryModuleProvider(private val component: CashierDataComponent) : Provider<CashierApi> {
    override fun get(): CashierApi = component.getCashierApi()
}

/** Switch index 2: the payment link query over the cashier API and the shop repository. */
class PaymentLinkModule(
    private val shops: Provider<ShopRepository>,
    private val api: Provider<CashierApi>,
    private val id: Int,
) : Provider<ShopPaymentDependencies> {
    /**
     * The API goes first here, the reverse of the constructor's parameter order; both are fetched
     * anew on each call.
     */
    override fun get(): ShopPaymentDependencies = when (id) {
        2 -> ShopPaymentDependencies(api.get(), shops.get())
        else -> throw AssertionError(id)
    }
}

/** Switch index 1: the default shop's details over the shop repository. */
class DefaultShopProvider(private val shops: Provider<ShopRepository>, private val id: Int) :
    Provider<ShopRepositoryProvider> {
    /**
     * For example, id 1 builds a ShopRepositoryProvider over a freshly fetched repository, while
     * id 2 throws AssertionError(2).
     */
    override fun get(): ShopRepositoryProvider = when (id) {
        1 -> ShopRepositoryProvider(shops.get())
        else -> throw AssertionError(id)
    }
}
