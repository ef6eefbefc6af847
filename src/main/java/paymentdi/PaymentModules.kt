/*
 * Adapts the application's components to javax.inject Providers for the payment screen. Each get()
 * delegates to a component getter on every call and keeps no state beyond the wrapped component.
 * Four of the modules wrap the cashier data component, one wraps the core component and one wraps
 * the util component.
 */
package paymentdi

import app.account5.AccountRepository
import app.cashier2.CashierApi
import app.datasource.DataSource
import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.solretec.source.SolreTecSource
import contract.ConfigProvider
import di.component.UtilComponent
import javax.inject.Provider
import shop.ShopRepository

// The payment screen's graph: what each module hands on from the application's components.

/** The schedulers (ConfigProvider) the core component exposes. */
class PaymentCoreModule(private val component: CoreComponent) : Provider<ConfigProvider> {
    /**
     * getDeviceInfo is the core component getter that yields the ConfigProvider.
     */
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/** The cashier API (static QRIS generation). */
class PaymentDataSourceModule(private val component: CashierDataComponent) : Provider<CashierApi> {
    override fun get(): CashierApi = component.getCashierApi()
}

/**
 * The account repository (shop and permission checks). The application's one component is both the
 * util and the cashier data component.
 */
class PaymentUtilModule(private val component: UtilComponent) : Provider<AccountRepository> {
    /**
     * The cast requires the util component to also implement CashierDataComponent. Any other
     * instance makes get() throw a ClassCastException, while construction still succeeds.
     */
    override fun get(): AccountRepository = (component as CashierDataComponent).getAccountRepository()
}

/** The shop repository (default shop, shop list, the stored shop). */
class PaymentRepositoryModule(private val component: CashierDataComponent) : Provider<ShopRepository> {
    override fun get(): ShopRepository = component.getShopRepository()
}

/** The feature switch source (default amount and multiple store features). */
class PaymentSessionModule(private val component: CashierDataComponent) : Provider<SolreTecSource> {
    override fun get(): SolreTecSource = component.getSolreTecSource()
}

/** The local data source (the default amount). */
class PaymentLocalModule(private val component: CashierDataComponent) : Provider<DataSource> {
    override fun get(): DataSource = component.getDataSource()
}
