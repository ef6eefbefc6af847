package shop.search

import androidx.lifecycle.LiveData
import viewmodel.DisposableViewModel
import observable.MappedObservable

/**
 * Exposes search results as LiveData; updateShops accepts a list that may contain null entries.
 */
abstract class ShopSearchViewModel: DisposableViewModel() {
    abstract val searchState: LiveData<ShopSearchResultState>
    abstract fun updateShops(mappedObservable: MappedObservable<*>, list: List<String?>)
}
