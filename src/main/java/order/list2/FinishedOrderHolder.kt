/*
 * Binds one finished order row: the formatted creation time, the order number, and a status label.
 * The label's text and colour come from two parallel status checks. A completed order reads as
 * finished unless its statusInfo marks it as unpicked, and a closed order reads as cancelled.
 */
package order.list2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.kasir.R
import util.common.AppLocale
import colors.ColorResources
import android.view.ViewGroup

class FinishedOrderHolder(parent: RecyclerView) :
    BaseViewHolder<Any>(parent.context, R.layout.item_finished_order, parent) {
    /**
     * The holder keeps the RecyclerView so that the status strings can be resolved through its
     * context inside bind.
     */
    val parent: ViewGroup = parent

    override fun bind(value: Any?) {
        // The `as` cast throws if the adapter passes a value that is not an OrderModel. A null
        // value passes the cast, and the row's views are then left as they were.
        val model = value as OrderModel?
        if (model != null) {
            itemView.findViewById<TextView>(R.id.tvOrderTime)?.apply {
                // A missing createdTime is passed to the formatter as an empty string instead of
                // null.
                this.text = AppLocale.formatTime(model.createdTime ?: "")
            }
            itemView.findViewById<TextView>(R.id.tvOrderId)?.apply {
                this.text = String.format(itemView.resources.getString(R.string.orderId_message), model.orderNumber)
            }
            itemView.findViewById<TextView>(R.id.tvOrderStatus)?.apply {
                this.text =
                    when {
                        // The two COMPLETED branches differ only on whether statusInfo equals
                        // UNPICKED, so a completed order matches exactly one of them.
                        model.status == OrderStatusEnum.COMPLETED.status && model.statusInfo != OrderStatusEnum.UNPICKED.status -> this@FinishedOrderHolder.parent.context.getString(R.string.order_finisished_status)
                        model.status == OrderStatusEnum.COMPLETED.status && model.statusInfo == OrderStatusEnum.UNPICKED.status -> this@FinishedOrderHolder.parent.context.getString(R.string.order_unpicked_status)
                        model.status == OrderStatusEnum.CLOSED.status -> this@FinishedOrderHolder.parent.context.getString(R.string.order_canceled_status)
                        else -> ""
                    }
            }
            // This when must stay in step with the text when above. For example, status COMPLETED
            // with statusInfo UNPICKED gives the unpicked label in yellow_50, and status CLOSED
            // gives the cancelled label in red_50.
            itemView.findViewById<TextView>(R.id.tvOrderStatus)?.apply {
                this.setTextColor(
                    ColorResources.getColor(
                        itemView.context,
                        when {
                            model.status == OrderStatusEnum.COMPLETED.status && model.statusInfo != OrderStatusEnum.UNPICKED.status -> R.color.green_60
                            model.status == OrderStatusEnum.COMPLETED.status && model.statusInfo == OrderStatusEnum.UNPICKED.status -> R.color.yellow_50
                            model.status == OrderStatusEnum.CLOSED.status -> R.color.red_50
                            else -> 0
                        },
                    ),
                )
            }
        }
    }
}
