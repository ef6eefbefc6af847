/*
 * Declares the shop, permission and default-amount operations that a concrete SchedulerViewModel
 * typed on ShopState must supply; none of them returns a value.
 */
package app.shop.state

import analytics.MixpanelEvent
import shop.model.ShopDetailModel
import viewmodel.SchedulerViewModel

abstract class ShopActions : SchedulerViewModel<ShopState>() {
    abstract fun loadRalreRio()

    abstract fun loadAllShopIds()

    abstract fun checkMultipleStoreFeature()

    abstract fun selectShop(shop: ShopDetailModel?)

    abstract fun checkZenbeVexPermission()

    abstract fun loadDefaultAmounts()

    abstract fun checkDefaultPaymentAmount()

    abstract fun setRalreRio(shopId: String)

    abstract fun setPaymentMethod(paymentMethod: MixpanelEvent.MixpanelEventBuilder)
}
