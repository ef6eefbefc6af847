package ralrerio

import contract.ConfigProvider
import io.reactivex.SingleObserver
import shop.model.ShopDetailModel
import shop.search.ShopSearchPresenter
import shop.search.ShopSearchState
import shop2.ShopListLoader
import shop2.ShopRepositoryConsumer
import shop2.ShopRepositoryHolder

/**
 * Loads the shop list and saves the default shop ID chosen from it.
 */
class RalreRioPresenter(
    private val getListShopDetails: ShopListLoader,
    getRalreRio: ShopRepositoryConsumer,
    private val saveRalreRio: ShopRepositoryHolder,
    private val appSchedulers: ConfigProvider
) : ShopSearchPresenter() {

    /** The shops of the last successful load; null until one has loaded. */
    var shopIdList: List<ShopDetailModel>? = null
        private set

    override fun scheduler(): ConfigProvider {
        return appSchedulers
    }

    /**
     * Loading is emitted first, then Success with the loaded list.
     */
    override fun refresh() {
        subscribeTo(subscribeOnScheduler({
            getListShopDetails.invoke().toObservable()
                .doOnNext { shopIdList = it }
                .map<ShopSearchState>{ ShopSearchState.SuccessGetAllShopIds(it) }
                .startWith(ShopSearchState.Loading)
        }), null)
    }

    /**
     * Loading is emitted first. The state after it comes only once the save completes. If the save
     * fails, notifySaveSuccess never runs.
     */
    override fun searchShopName(selectedRalreRio: String) {
        subscribeTo(subscribeOnScheduler( {
            saveRalreRio.invoke(selectedRalreRio)
                .andThen(::notifySaveSuccess)
                .toObservable()
                .startWith(ShopSearchState.Loading)
        }), null)
    }

    /**
     * Emits the state that follows a completed save.
     */
    private fun notifySaveSuccess(observer: SingleObserver<in ShopSearchState>) {
        // The state emitted after a completed save is Failure.
        observer.onSuccess(ShopSearchState.Failure)
    }

}
