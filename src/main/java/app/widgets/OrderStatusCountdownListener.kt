/*
 * Keeps an order status button disabled while a countdown runs. Each tick makes it non-clickable
 * with the DISABLE style, and onFinish restores clickability with the SECONDARY style. The tick
 * arguments are ignored.
 */
package app.widgets

import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.danafoodapp.richview.ButtonOrderStatusView
import util.common.OrderCountdown

class OrderStatusCountdownListener(private val view: ButtonOrderStatusView) : OrderCountdown.CountdownCallback {
    override fun onTick(timeLeft: String, isCountdownFinish: Boolean) {
        view.getView().isClickable = false
        view.setType(ButtonProgressView.ButtonProgressViewType.DISABLE)
    }

    override fun onFinish() {
        view.getView().isClickable = true
        view.setType(ButtonProgressView.ButtonProgressViewType.SECONDARY)
    }
}
