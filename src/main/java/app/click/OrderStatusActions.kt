/*
 * Aliases for order status transitions, plus a click forwarder that accepts a null view.
 */
package app.click

import android.view.View
import app.ui.common.DebouncedClickListener
import id.dana.food.danafoodapp.order.model.OrderModel
import presentation.OrderStatusPresenter

/** Accepting a waiting order moves it to preparing. */
fun OrderStatusPresenter.acceptOrder(orderModel: OrderModel) = markPreparing(orderModel)

/** Finishing a ready order moves it to completed. */
fun OrderStatusPresenter.finishOrder(orderModel: OrderModel) = markCompleted(orderModel)

/**
 * Passes a click on to the listener for a view that may be absent: a present view goes through
 * the guarded onClick, an absent one straight to onSingleClick.
 */
fun DebouncedClickListener.onClick(v: View?) {
    // After the null check v is smart-cast to View, so the call resolves to the listener's own
    // onClick(View), not back to this extension.
    if (v != null) onClick(v) else onSingleClick(null)
}
