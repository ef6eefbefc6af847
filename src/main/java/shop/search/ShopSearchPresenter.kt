/*
 * Abstract ShopSearchState view model; subclasses implement refresh and search by shop name.
 */
package shop.search

import viewmodel.SchedulerViewModel

abstract class ShopSearchPresenter : SchedulerViewModel<ShopSearchState>() {
    abstract fun refresh()

    abstract fun searchShopName(shopName: String)
}
