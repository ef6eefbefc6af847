package order.list2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.richview.OrderStatusView
import id.dana.kasir.R
import order.view.OrderListAdapter
import util.common.AppLocale

/**
 * Binds one in-progress order row. The whole model goes to OrderStatusView, and the time and
 * order-number text are filled in beside it.
 */
class InProgressOrderHolder(
    parent: RecyclerView,
    orderAdapter: OrderListAdapter,
) : BaseViewHolder<Any>(parent.context, R.layout.item_inprogress_order, parent) {
    override fun bind(value: Any?) {
        // A null value leaves the row's views unchanged. A value of any other type makes the cast
        // throw.
        val model = value as OrderModel?
        if (model != null) {
            itemView.findViewById<OrderStatusView>(R.id.orderStatus)?.apply {
                this.setOrder(model)
            }
            itemView.findViewById<TextView>(R.id.tvOrderTime)?.apply {
                this.text = AppLocale.formatTime(model.createdTime ?: "")
            }
            itemView.findViewById<TextView>(R.id.tvOrderId)?.apply {
                // The order number is inserted into the localized orderId_message format string.
                this.text = String.format(itemView.resources.getString(R.string.orderId_message), model.orderNumber)
            }
        }
    }
}
