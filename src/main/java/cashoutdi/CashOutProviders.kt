/*
 * Builds the cash-out screen's QR use case and presenter from the cashier API, the shop repository
 * and other bindings. CashOutQrisModule makes the ShopPaymentDependencies that the cash-out QR
 * query runs over. CashOutPresenterModule passes that, the schedulers, the shop list loader, the
 * shop saver and the multiple-store switch reader to a new CashOutPresenterImpl on each get().
 * Nothing is cached.
 */
package cashoutdi

import androidx.lifecycle.ViewModel
import app.cashier.CashierSwitchReader
import app.cashier2.CashierApi
import cashier.usecase.ShopPaymentDependencies
import cashout.CashOutPresenterImpl
import contract.ConfigProvider
import javax.inject.Provider
import shop.ShopRepository
import shop2.ShopListLoader
import shop2.ShopRepositoryHolder

// The cash-out screen's graph (the screen imports these under its graph's names).

/** Switch index 2: the cash-out QR query over the cashier API and the shop repository. */
class CashOutQrisModule(
    private val api: Provider<CashierApi>,
    private val shops: Provider<ShopRepository>,
    private val id: Int,
) : Provider<ShopPaymentDependencies> {
    /**
     * Only id 2 is valid. Another id throws AssertionError at get(), not at construction, and each
     * call builds a new ShopPaymentDependencies.
     */
    override fun get(): ShopPaymentDependencies = when (id) {
        2 -> ShopPaymentDependencies(api.get(), shops.get())
        else -> throw AssertionError(id)
    }
}

/** The cash-out screen's presenter binding: a new CashOutPresenterImpl per call. */
class CashOutPresenterModule(
    private val schedulers: Provider<ConfigProvider>,
    private val cashOutQris: Provider<ShopPaymentDependencies>,
    private val multipleStoreFeature: Provider<*>,
    private val shopList: Provider<ShopListLoader>,
    private val saveShop: Provider<ShopRepositoryHolder>,
) : Provider<ViewModel> {
    /**
     * multipleStoreFeature is untyped and must give a CashierSwitchReader, or this get() throws
     * ClassCastException.
     */
    override fun get(): ViewModel = CashOutPresenterImpl(
        schedulers.get(),
        cashOutQris.get(),
        multipleStoreFeature.get() as CashierSwitchReader,
        shopList.get(),
        saveShop.get(),
    )
}
