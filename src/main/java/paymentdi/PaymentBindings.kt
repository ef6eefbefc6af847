/*
 * Supplies the payment screen's use cases as javax.inject Providers. Every get() fetches its
 * dependency from the wrapped provider at that moment and constructs a fresh object, so nothing is
 * cached here. The providers that carry an id build only for their own switch index. The rest
 * expose @JvmStatic create or of factories, so Java graph code can build them as statics.
 * HolderModule generalizes the pattern with a build lambda.
 */
package paymentdi

import app.amount2.DefaultAmountGateway
import app.amount2.DefaultAmountUseCase
import app.cashier.CashierSwitchHolder
import app.cashier2.CashierApi
import app.datasource.DataSource
import app.solretec.source.SolreTecSource
import cashier.usecase.PaymentRepositoryHolder
import javax.inject.Provider
import shop.ShopRepository
import shop2.ShopListLoader
import shop2.ShopRepositoryConsumer
import shop2.ShopRepositoryHolder

// The payment screen's use case bindings: each builds a new use case per call from the module it
// wraps (the screen imports them under the names of its graph's switching providers).

/** Switch index 5: static QRIS generation over the cashier API. */
class StaticQrisProvider(private val api: Provider<CashierApi>, private val id: Int) : Provider<PaymentRepositoryHolder> {
    /**
     * The id is not checked at construction; a wrong index fails only when get() runs, e.g. id 4
     * throws AssertionError(4).
     */
    override fun get(): PaymentRepositoryHolder = when (id) {
        5 -> PaymentRepositoryHolder(api.get())
        else -> throw AssertionError(id)
    }
}

/** The shop list over the shop repository. */
class ShopListProvider(private val repository: Provider<ShopRepository>) : Provider<ShopListLoader> {
    /**
     * There is no index check here: every call builds a ShopListLoader over a freshly fetched
     * repository.
     */
    override fun get(): ShopListLoader = ShopListLoader(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: Provider<ShopRepository>) = ShopListProvider(repository)
    }
}

/** Switch index 7: reading the stored shop over the shop repository. */
class StoredShopProvider(private val repository: Provider<ShopRepository>, private val id: Int) :
    Provider<ShopRepositoryConsumer> {
    /**
     * Same shape as StaticQrisProvider: only id 7 builds, and any other id throws AssertionError
     * on get().
     */
    override fun get(): ShopRepositoryConsumer = when (id) {
        7 -> ShopRepositoryConsumer(repository.get())
        else -> throw AssertionError(id)
    }
}

/** Saving the stored shop (create) and reading the default amount (of). */
class HolderModule<T>(private val build: () -> T) : Provider<T> {
    /**
     * build runs on every call, so each get() yields a new T.
     */
    override fun get(): T = build()

    companion object {
        // The lambda calls repository.get() inside build, so the repository is fetched on each
        // get(), not when the module is created.
        @JvmStatic
        fun create(repository: Provider<ShopRepository>) = HolderModule { ShopRepositoryHolder(repository.get()) }

        // Uses the same lambda pattern; T is inferred from the lambda's result, here
        // DefaultAmountUseCase.
        @JvmStatic
        fun of(source: Provider<DataSource>) = HolderModule { DefaultAmountUseCase(source.get()) }
    }
}

/** The default payment amount feature switch. */
class SwitchHolderProvider(private val source: Provider<SolreTecSource>) : Provider<CashierSwitchHolder> {
    override fun get(): CashierSwitchHolder = CashierSwitchHolder(source.get())

    companion object {
        @JvmStatic
        fun create(source: Provider<SolreTecSource>) = SwitchHolderProvider(source)
    }
}

/** Whether a default amount is set, over the local data source. */
class DefaultAmountGatewayProvider(private val source: Provider<DataSource>) : Provider<DefaultAmountGateway> {
    override fun get(): DefaultAmountGateway = DefaultAmountGateway(source.get())

    companion object {
        @JvmStatic
        fun create(source: Provider<DataSource>) = DefaultAmountGatewayProvider(source)
    }
}
