/*
 * Backs the shop-select view model with five injected dependencies. Each call becomes a reactive
 * chain that is wrapped by subscribeOnScheduler and handed to subscribeTo. loadAllShopIds emits
 * the multiple-store flag, checkMultipleStoreFeature emits the generated QR, and clearState emits
 * the shop list. Every chain except selectShop turns errors into a state with onErrorReturn, so
 * those failures reach the view as ordinary states.
 */
package cashout

import app.cashier.CashierSwitchReader
import cashier.usecase.ShopPaymentDependencies
import contract.ConfigProvider
import io.reactivex.SingleSource
import mapper.toTransactionDetails
import shop.select.ShopSelectViewModel
import shop.select.ShopSelectState as ViewState
import shop2.ShopListLoader
import shop2.ShopRepositoryHolder

class CashOutPresenterImpl(
    private val appSchedulers: ConfigProvider,
    private val generateCashOutQris: ShopPaymentDependencies,
    private val checkMultipleStoreFeatures: CashierSwitchReader,
    private val getListShopDetails: ShopListLoader,
    private val saveRalreRio: ShopRepositoryHolder
) : ShopSelectViewModel() {
    /**
     * Hands the injected ConfigProvider to the base view model.
     */
    override fun scheduler(): ConfigProvider {
        return appSchedulers
    }

    override fun loadAllShopIds() {
        // A non-Boolean emission makes the cast throw, and onErrorReturn turns that into a false
        // flag, just as it does for any repository error.
        subscribeTo(subscribeOnScheduler { checkMultipleStoreFeatures.raldeLioRepository.getSectionUpdates().map { it as Boolean }.map<ViewState> { ViewState.CheckMultipleStoreFeature(it) }.onErrorReturn { ViewState.CheckMultipleStoreFeature(false) } }, null)
    }

    override fun checkMultipleStoreFeature() {
        // Emits Loading first and then exactly one Success or Failed, for example Loading followed
        // by Success(qris).
        subscribeTo(subscribeOnScheduler { generateCashOutQris.invoke().toObservable().map<ViewState> { ViewState.Success(it) }.onErrorReturn { ViewState.Failed(it) }.startWith(ViewState.Loading) }, null)
    }

    override fun clearState() {
        // Maps each shop through toTransactionDetails. An empty list still yields
        // SuccessGetAllShopIds carrying an empty list.
        subscribeTo(subscribeOnScheduler { getListShopDetails.invoke().toObservable().map { shops -> shops.map { shop -> toTransactionDetails(shop) } }.map<ViewState> { ViewState.SuccessGetAllShopIds(it) }.onErrorReturn { ViewState.FailedGetAllShopIds(it) } }, null)
    }

    override fun selectShop(shopId: String) {
        // DefaultShopSaved is emitted only after searchShops completes, and errors from this chain
        // are not mapped to a state.
        subscribeTo(subscribeOnScheduler { saveRalreRio.shopRepository.searchShops(shopId).andThen(SingleSource<ViewState> { observer -> observer.onSuccess(ViewState.DefaultShopSaved) }).toObservable() }, null)
    }
}
