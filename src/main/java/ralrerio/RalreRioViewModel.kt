/*
 * Turns search text into filtered shop lists for the screen. Each string from searchObservable is
 * paired with the fixed shop list, filtered by name, wrapped as SuccessSearchShopName and set on
 * _viewState, which searchState exposes as LiveData. Filtering is subscribed on the scheduler from
 * getSessionStore and delivered on the one from getRemoteConfig. Because MutableLiveData.setValue
 * must run on the main thread, the getRemoteConfig scheduler has to be that thread.
 */
package ralrerio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import contract.ConfigProvider
import io.reactivex.Observable
import shop.model.ShopDetailModel
import shop.model.ShopSearchResultModel
import shop.search.ShopSearchResultState
import shop.search.ShopSearchViewModel
import io.reactivex.internal.operators.observable.ObservableMap

class RalreRioViewModel(
        private val appSchedulers: ConfigProvider
) : ShopSearchViewModel() {
    val _viewState = MutableLiveData<ShopSearchResultState>()

    /**
     * Filters the shop list by every searched name and posts the result as view state.
     */
    override fun updateShops(searchObservable: ObservableMap<*, String>, shopIdList: List<ShopDetailModel>) {
        addDisposable {
            // Because the second source is Observable.just, combineLatest emits once for each
            // search string and re-filters the same list; nothing is emitted until
            // searchObservable emits.
            Observable.combineLatest(
                searchObservable,
                Observable.just(shopIdList),
                { searchedShopName: String, shopList: List<ShopDetailModel> ->
                    filterShopsByName(searchedShopName, shopList)
                }
            )
                .subscribeOn(appSchedulers.getSessionStore())
                .let { mapToViewState(it) }
                .observeOn(appSchedulers.getRemoteConfig())
                .subscribe(_viewState::setValue)
        }
    }

    override val searchState: LiveData<ShopSearchResultState> get() = _viewState

    private fun mapToViewState(storeIds: Observable<ShopSearchResultModel>): Observable<ShopSearchResultState> =
        storeIds.map { ShopSearchResultState.SuccessSearchShopName(it) }

    /**
     * Matching is a case-sensitive substring test on mainName, so an empty query keeps every shop.
     * For example, query "" over three shops keeps all three.
     */
    private fun filterShopsByName(searchedShopName: String, shopList: List<ShopDetailModel>) =
        shopList.filter { it.mainName.contains(searchedShopName) }.let {
            ShopSearchResultModel(it,
                searchedShopName
            )
        }
}
