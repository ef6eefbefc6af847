package order.list2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.kasir.R
import order.view.OrderListAdapter
import util.common.AppLocale
import util.common.OrderCountdown

/**
 * Binds one new-order row: the creation time, the order number, and a warning icon. It also
 * exposes the fields that OrderTimerListener reads when it restyles this row.
 */
class NewOrderHolder(
    parent: RecyclerView,
    adapter: OrderListAdapter,
) : BaseViewHolder<Any>(parent.context, R.layout.item_new_order, parent) {
    /**
     * A countdown reference held per row. bind neither sets nor cancels it.
     */
    var timer: OrderCountdown? = null
    /**
     * OrderTimerListener uses this field to resolve colours through holder.parent.context.
     */
    val parent: ViewGroup = parent

    override fun bind(value: Any?) {
        val model = value as OrderModel?
        if (model != null) {
            itemView.findViewById<TextView>(R.id.tvOrderTime)?.apply {
                this.text = AppLocale.formatTime(model.createdTime ?: "")
            }
            itemView.findViewById<TextView>(R.id.tvOrderId)?.apply {
                this.text = String.format(itemView.resources.getString(R.string.orderId_message), model.orderNumber)
            }

            itemView.findViewById<AppCompatImageView>(R.id.ivOrderWarning)?.apply {
                // The icon shows only when outsidePrilaNor is true. For example, a false value
                // gives GONE, which removes the icon from the layout entirely.
                this.visibility =
                    if (!model.outsidePrilaNor) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }
}
