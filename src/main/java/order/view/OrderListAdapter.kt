/*
 * Shows orders in a list and chooses each row's layout from the order's status and, for finished
 * orders, its type. setOrders stores the server time and then replaces the items. New-order and
 * in-progress holders receive the adapter itself. After the normal bind, a new-order row whose
 * order has a completed time has its old countdown cancelled, is greyed out, and gets a fresh
 * countdown measured against serverTime.
 */
package order.view

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.food.danafoodapp.order.model.OrderItemViewType
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderModelType
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.kasir.R
import order.list2.FinishedOrderHolder
import order.list2.InProgressOrderHolder
import order.list2.NewOrderHolder
import order.list2.OrderDateHeaderHolder
import order.list2.OrderTimerListener
import colors.ColorResources
import util.common.OrderCountdown

class OrderListAdapter : BaseRecyclerAdapter<BaseViewHolder<OrderModel>, OrderModel>() {

    /**
     * Empty when setOrders receives no server time. Passed to each countdown created in
     * onBindViewHolder.
     */
    var serverTime: String = ""

    /** Told the position and order of a tapped row. */
    var callback: ((Int, OrderModel) -> Unit)? = null
        set(value) {
            field = value
            // Setting null clears the row click listener. Otherwise a tap looks up the item at
            // that position and calls the callback only if an item is found there.
            itemClickListener = value?.let { listener ->
                BaseViewHolder.DismissListener { position -> getItem(position)?.let { listener(position, it) } }
            }
        }

    /** Shows [orders] (the whole list loaded so far), their timers counting against [serverTime] (none: empty). */
    fun setOrders(orders: List<OrderModel>, serverTime: String?) {
        // Stored before setItems, so binds that follow the new list already see this server time.
        this.serverTime = serverTime ?: ""
        setItems(orders)
    }

    override fun getItemViewType(pos: Int): Int {
        val order = getItem(pos)
        // For example, READY and PREPARING both give the in-progress row. CLOSED or COMPLETED
        // gives a finished row when the type is ITEM and a date separator for any other type. A
        // null or unlisted status gives the empty view type.
        return when (order?.status) {
            OrderStatusEnum.WAITING.status -> OrderItemViewType.NEW_ORDER_SECTION.viewType
            OrderStatusEnum.READY.status,
            OrderStatusEnum.PREPARING.status -> OrderItemViewType.IN_PROGRESS_ORDER_SECTION.viewType
            OrderStatusEnum.CLOSED.status,
            OrderStatusEnum.COMPLETED.status -> {
                if (getItem(pos)?.type == OrderModelType.ITEM) {
                    OrderItemViewType.FINISHED_ORDER_SECTION.viewType
                } else OrderItemViewType.FINISHED_ORDER_SEPARATOR_SECTION.viewType
            }
            else -> OrderItemViewType.EMPTY_ORDER_SECTION.viewType
        }
    }

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return when (viewType) {
            OrderItemViewType.NEW_ORDER_SECTION.viewType -> {
                NewOrderHolder(parent, this)
            }
            OrderItemViewType.IN_PROGRESS_ORDER_SECTION.viewType -> {
                InProgressOrderHolder(parent, this)
            }
            OrderItemViewType.FINISHED_ORDER_SECTION.viewType -> {
                FinishedOrderHolder(parent)
            }
            OrderItemViewType.FINISHED_ORDER_SEPARATOR_SECTION.viewType -> {
                OrderDateHeaderHolder(parent)
            }
            else -> {
                // The empty view type, and any unlisted type, are also built as new-order rows.
                NewOrderHolder(parent, this)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<OrderModel>, position: Int, payloads: MutableList<Any>) {
        // The base bind runs first, and the timer work below then adjusts the bound row.
        super.onBindViewHolder(holder, position, payloads)
        when (holder) {
            is NewOrderHolder -> {
                val model = getItem(position)
                model?.apply {
                    val completedTime = orderCompletedTime
                    if (completedTime != null) {
                        // Holders are recycled, so the previous countdown is cancelled and dropped
                        // before a new one is attached. Otherwise two timers could update the same
                        // row.
                        holder.timer?.timer?.cancel()
                        holder.timer = null
                        holder.context?.run {
                            holder.itemView.findViewById<CardView>(R.id.cvTimer)?.setCardBackgroundColor(ColorResources.getColor(this, R.color.grey_10))
                        }
                        holder.itemView.findViewById<ImageView>(R.id.ivTimer).setColorFilter(
                                ColorResources.getColor(holder.parent.context, R.color.grey_70)
                        )
                        holder.itemView.findViewById<TextView>(R.id.tvTimer)
                                .setTextColor(ColorResources.getColor(holder.parent.context, R.color.grey_70))
                        val timerListener = OrderTimerListener(holder)
                        // The new countdown starts from the completed time, is measured against
                        // serverTime, and reports ticks through a listener that wraps this holder.
                        holder.timer = OrderCountdown(completedTime, 0L, serverTime, timerListener)
                    }
                }
            }
        }
    }

}
