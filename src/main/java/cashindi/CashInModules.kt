/*
 * Wraps values read off the application's core, data and util components as javax.inject Providers
 * and builds the cash-in use cases and view model from them. Each dependency class reads one value
 * off a component. CashInModule and CashInSwitchProvider pass a value on or wrap it,
 * ConsultCashInProvider and QrisCashInProvider combine providers into use cases, and
 * CashInViewModelFactory combines those into a CashInViewModelImpl. Nothing here caches, so every
 * get() goes back through the whole chain. Several classes cast components or untyped providers to
 * concrete types, so a mismatched graph fails with ClassCastException on get(), not when the
 * providers are built.
 */
package cashindi

import androidx.lifecycle.ViewModel
import app.account5.AccountRepository
import app.cashier2.CashierApi
import app.defaultamount.DefaultAmountRepository
import app.di.CoreComponent
import app.di2.AppComponentImpl
import app.di3.CashierDataComponent
import app.location.AccountPaymentDependencies
import app.location.PaymentRepositoryConsumer
import app.location.QrisCashInUseCase
import cashin.CashInViewModelImpl
import contract.ConfigProvider
import di.component.UtilComponent
import javax.inject.Provider
import shop.ShopRepository

// The cash-in screen's graph: what each module hands on from the application's components, the
// use cases built from them, and the view model binding (the screen imports some of these under
// the names of its graph's switching providers).

/** The schedulers the core component exposes. */
class CashInCoreDependencies(private val component: CoreComponent) : Provider<ConfigProvider> {
    /**
     * Hands on whatever getDeviceInfo() returns, typed as ConfigProvider, and reads it again on
     * every get().
     */
    override fun get(): ConfigProvider = component.getDeviceInfo()
}

/** The stored default amounts (the application component keeps them as its intro storage). */
class CashInDataDependencies(private val component: CashierDataComponent) : Provider<DefaultAmountRepository> {
    /**
     * Throws ClassCastException unless the data component is an AppComponentImpl; the amounts come
     * from its introStorageProvider on every call.
     */
    override fun get(): DefaultAmountRepository = (component as AppComponentImpl).introStorageProvider.get()
}

/** The cashier API (consult, create and status of a QRIS cash-in). */
class CashInRepositoryDependencies(private val component: CashierDataComponent) : Provider<CashierApi> {
    override fun get(): CashierApi = component.getCashierApi()
}

/** The shop repository (the shop the cash-in is made for). */
class CashInUseCaseDependencies(private val component: CashierDataComponent) : Provider<ShopRepository> {
    override fun get(): ShopRepository = component.getShopRepository()
}

/** The account repository, for the PIN check. */
class CashInCashierDependencies(private val component: CashierDataComponent) : Provider<AccountRepository> {
    override fun get(): AccountRepository = component.getAccountRepository()
}

/** The account repository (the merchant id of the consult); the util component is the data component. */
class CashInUtilDependencies(private val component: UtilComponent) : Provider<AccountRepository> {
    /**
     * The cast needs the util component to implement CashierDataComponent as well, or get() throws
     * ClassCastException.
     */
    override fun get(): AccountRepository = (component as CashierDataComponent).getAccountRepository()
}

/** The stored default amounts, as the session side of the graph reads them. */
class CashInSessionDependencies(private val component: CashierDataComponent) : Provider<DefaultAmountRepository> {
    /**
     * Builds a new CashInDataDependencies on each call, so it has the same AppComponentImpl cast
     * and returns the same introStorageProvider value.
     */
    override fun get(): DefaultAmountRepository = CashInDataDependencies(component).get()
}

/** Hands on what the module it wraps builds. */
class CashInModule<T>(private val source: Provider<T>) : Provider<T> {
    /**
     * No caching: every get() calls the wrapped provider again.
     */
    override fun get(): T = source.get()

    companion object {
        // @JvmStatic lets Java graph code call CashInModule.create(source) as a plain static.
        @JvmStatic
        fun <T> create(source: Provider<T>) = CashInModule(source)
    }
}

/** The consult use case: the cashier API with the account repository. */
class ConsultCashInProvider(
    private val api: Provider<CashierApi>,
    private val accounts: Provider<AccountRepository>,
    private val id: Int,
) : Provider<AccountPaymentDependencies> {
    /**
     * Only id 1 is valid. Any other id throws AssertionError(id) when get() runs, not at
     * construction. Each call builds a new AccountPaymentDependencies.
     */
    override fun get(): AccountPaymentDependencies = when (id) {
        1 -> AccountPaymentDependencies(api.get(), accounts.get())
        else -> throw AssertionError(id)
    }
}

/** The cash-in use case: the cashier API, the shop repository and the cash-in token source. */
class QrisCashInProvider(
    private val api: Provider<CashierApi>,
    private val shops: Provider<ShopRepository>,
    private val token: Provider<*>,
) : Provider<QrisCashInUseCase> {
    /**
     * token must give a PaymentRepositoryConsumer, as CashInSwitchProvider with id 3 does;
     * anything else throws ClassCastException here.
     */
    override fun get(): QrisCashInUseCase = QrisCashInUseCase(api.get(), shops.get(), token.get() as PaymentRepositoryConsumer)
}

/** Switch index 3: the cash-in token source; 4: the module's own value (default amounts, cashier API). */
class CashInSwitchProvider(private val module: Provider<*>, private val id: Int) : Provider<Any> {
    override fun get(): Any = when (id) {
        // The module's value must be a CashierApi, which is wrapped in a new consumer on every
        // call.
        3 -> PaymentRepositoryConsumer(module.get() as CashierApi)
        // !! throws NullPointerException if the module gives null.
        4 -> module.get()!!
        else -> throw AssertionError(id)
    }
}

/**
 * The cash-in view model binding: a new view model per call. The PIN check, the first default
 * amount module and the first cashier API module are handed in by the screen's graph but not read.
 */
@Suppress("UNCHECKED_CAST")
class CashInViewModelFactory(
    private val schedulers: Provider<ConfigProvider>,
    private val defaultAmounts: Provider<*>,
    private val pinEnabled: Provider<*>,
    private val cashierApi: Provider<*>,
    private val consult: Provider<AccountPaymentDependencies>,
    private val cashIn: Provider<QrisCashInUseCase>,
    private val sessionDefaultAmounts: Provider<*>,
    private val statusApi: Provider<*>,
) : Provider<ViewModel> {
    /**
     * Each get() makes a new view model. statusApi and sessionDefaultAmounts are untyped, so a
     * wrong binding shows up here as ClassCastException.
     */
    override fun get(): ViewModel = CashInViewModelImpl(
        schedulers.get(),
        consult.get(),
        cashIn.get(),
        statusApi.get() as CashierApi,
        sessionDefaultAmounts.get() as DefaultAmountRepository,
    )
}
