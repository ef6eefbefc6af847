/*
 * Extension members give ButtonOrderStatusView the names its callers use, each forwarding to the
 * button's own method. The listener wrapper maps two callback names onto the button's
 * OrderListener.
 */
package app.resetpassword

import android.view.View
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.richview.ButtonOrderStatusView

// Members ViewStateObserver uses on the order status button, under the names the button holds them.

/** Ends the loading shown while the order action was sent. */
fun ButtonOrderStatusView.resetButton() {
    setLoading(false)
}

/** Redraws the button for an order status. */
fun ButtonOrderStatusView.updateButton(status: String?, type: ButtonProgressView.ButtonProgressViewType) {
    updateStatus(status, type)
}

val ButtonOrderStatusView.view: View
    get() = getView()

/** The button's order listener, told of a new status or of a failed update; null when none is set. */
val ButtonOrderStatusView.listener: OrderStatusCallbacks?
    get() = orderListener?.let { OrderStatusCallbacks(it) }

/**
 * Each read of listener creates a new wrapper around the same OrderListener, so a wrapper holds no
 * state of its own.
 */
class OrderStatusCallbacks(private val orderListener: ButtonOrderStatusView.OrderListener) {
    /**
     * Forwards to the listener's onOrderUpdated, which is a different call from the listener's own
     * onStatusChanged.
     */
    fun onStatusChanged(orderModel: OrderModel, status: String) {
        orderListener.onOrderUpdated(orderModel, status)
    }

    /** A failed update reports its reason. */
    fun onStatusFailed(message: String) {
        // The failure message goes to the listener's onStatusChanged.
        orderListener.onStatusChanged(message)
    }
}
