/*
 * Turns an order's status and type into the label and colours of one text badge, tvNumberOrder.
 * setOrder is the only entry point that reads the model. initContent does nothing, so the badge
 * shows its layout defaults until an order is set.
 */
package id.dana.food.danafoodapp.richview

import android.content.Context
import android.util.AttributeSet
import app.ui.common.BaseRichView
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.food.danafoodapp.order.model.OrderTypeEnum
import id.dana.kasir.R
import kotlinx.android.synthetic.main.view_order_status.view.*
import colors.ColorResources

class OrderStatusView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : BaseRichView(context, set) {

    override val layout: Int get() = R.layout.view_order_status
    override fun initContent() {}
    /**
     * Takes a String, so it overloads rather than overrides View.setBackgroundColor(Int); any type
     * other than delivery or dine-in gets the orange background with yellow text.
     */
    private fun setBackgroundColor(orderType: String) {
        when {
            orderType == OrderTypeEnum.DELIVERY.type -> applyStyle(R.drawable.rounded_corner_blue, R.color.blue_50)
            orderType == OrderTypeEnum.DINEIN.type -> applyStyle(R.drawable.rounded_corner_green, R.color.green_50)
            else -> applyStyle(R.drawable.rounded_corner_orange, R.color.yellow_50)
        }
    }
    /**
     * A status outside these four leaves the previous badge text in place.
     */
    private fun setStatusTitle(status: String) {
        when {
            status == OrderStatusEnum.WAITING.status -> setText(R.string.accept_order)
            status == OrderStatusEnum.PREPARING.status -> setText(R.string.order_preparing)
            status == OrderStatusEnum.READY.status -> setText(R.string.order_ready)
            status == OrderStatusEnum.COMPLETED.status -> setText(R.string.order_picked)
        }
    }
    private fun setText(textRes: Int) {
        tvNumberOrder?.text = resources.getString(textRes)
    }

    /**
     * Public, so callers can restyle the badge directly; a later setOrder overwrites that style.
     */
    fun applyStyle(backgroundRes: Int, colorRes: Int) {
        tvNumberOrder?.apply {
            setBackgroundResource(backgroundRes)
            setTextColor(ColorResources.getColor(context, colorRes))
        }
    }

    fun setOrder(orderModel: OrderModel?) {
        orderModel?.let {
            // A null status or type is replaced by an empty string before matching; a null model
            // leaves the badge unchanged.
            setStatusTitle(it.status ?: "")
            setBackgroundColor(it.orderType ?: "")
        }
    }
}
