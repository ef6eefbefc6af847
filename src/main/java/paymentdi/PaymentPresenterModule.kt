/*
 * Builds ShopPaymentViewModel from twelve upstream providers, calling each get() exactly once per
 * presenter and passing the results in the constructor's positional order. The typed providers
 * pass their values straight through. The four star-projected ones (isEmptyShop, userPermissions,
 * defaultShop, multipleStoreFeature) are cast to the constructor's types only when get() runs.
 */
package paymentdi

import account3.AccountRepositoryHolder
import accountpin.PinRepositoryHolder
import androidx.lifecycle.ViewModel
import app.amount2.DefaultAmountGateway
import app.amount2.DefaultAmountUseCase
import app.cashier.CashierSwitchHolder
import app.cashier.CashierSwitchReader
import app.payment.qris.ShopPaymentViewModel
import cashier.usecase.PaymentRepositoryHolder
import contract.ConfigProvider
import javax.inject.Provider
import shop2.ShopListLoader
import shop2.ShopRepositoryConsumer
import shop2.ShopRepositoryHolder
import shop2.ShopRepositoryProvider

/**
 * The payment screen's presenter binding: a new ShopPaymentViewModel per call from the use case
 * providers of its graph (some are switching providers handing out untyped values).
 */
class PaymentPresenterModule(
    private val schedulers: Provider<ConfigProvider>,
    private val generateStaticQris: Provider<PaymentRepositoryHolder>,
    private val isEmptyShop: Provider<*>,
    private val userPermissions: Provider<*>,
    private val defaultShop: Provider<*>,
    private val shopList: Provider<ShopListLoader>,
    private val storedShop: Provider<ShopRepositoryConsumer>,
    private val saveShop: Provider<ShopRepositoryHolder>,
    private val defaultAmountFeature: Provider<CashierSwitchHolder>,
    private val defaultAmountEnabled: Provider<DefaultAmountGateway>,
    private val multipleStoreFeature: Provider<*>,
    private val defaultAmount: Provider<DefaultAmountUseCase>,
) : Provider<ViewModel> {
    /**
     * Arguments are positional, so reordering the fields or the parameters changes which
     * dependency lands where. A star-projected provider that yields another type throws a
     * ClassCastException here; e.g. isEmptyShop must yield an AccountRepositoryHolder.
     */
    override fun get(): ViewModel = ShopPaymentViewModel(
        schedulers.get(),
        generateStaticQris.get(),
        isEmptyShop.get() as AccountRepositoryHolder,
        userPermissions.get() as PinRepositoryHolder,
        defaultShop.get() as ShopRepositoryProvider,
        shopList.get(),
        storedShop.get(),
        saveShop.get(),
        defaultAmountFeature.get(),
        defaultAmountEnabled.get(),
        multipleStoreFeature.get() as CashierSwitchReader,
        defaultAmount.get(),
    )
}
