/*
 * Extends BaseShopInfoLoader with order cancellation operations: a LiveData of OrderUpdateState, a
 * no-argument reason load, a cancellation request for an order with a reason string, and tracking
 * through a Mixpanel event builder.
 */
package orderupdate

import analytics.MixpanelEvent
import androidx.lifecycle.LiveData
import app.shopinfo.BaseShopInfoLoader
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderUpdateTrackerModel

abstract class OrderUpdateViewModel : BaseShopInfoLoader() {
    abstract fun getCancelReasons(): LiveData<OrderUpdateState>

    abstract fun loadCancelReasons()

    abstract fun requestCancellation(orderModel: OrderModel, reason: String)

    abstract fun trackOrderUpdate(
        mixPanelEventBuilder: MixpanelEvent.MixpanelEventBuilder,
        orderUpdateTracker: OrderUpdateTrackerModel
    )

}
