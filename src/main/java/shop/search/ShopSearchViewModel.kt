package shop.search

import androidx.lifecycle.LiveData
import viewmodel.DisposableViewModel
import io.reactivex.internal.operators.observable.ObservableMap
import shop.model.ShopDetailModel

/**
 * Exposes search results as LiveData; updateShops filters the shop list by each searched name.
 */
abstract class ShopSearchViewModel: DisposableViewModel() {
    abstract val searchState: LiveData<ShopSearchResultState>
    abstract fun updateShops(mappedObservable: ObservableMap<*, String>, list: List<ShopDetailModel>)
}
