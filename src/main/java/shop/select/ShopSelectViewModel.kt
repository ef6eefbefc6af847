package shop.select

import viewmodel.SchedulerViewModel

/**
 * Subclasses report results by emitting ShopSelectState values.
 */
abstract class ShopSelectViewModel : SchedulerViewModel<ShopSelectState>() {
    abstract fun loadAllShopIds()

    abstract fun selectShop(shopId: String)

    abstract fun checkMultipleStoreFeature()

    abstract fun clearState()
}
