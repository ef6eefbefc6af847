/*
 * Keeps the order detail fragment's list in step with status updates from the order status button.
 * A READY update tells the fragment's orderListener and redraws the sheet's row in place.
 * COMPLETED, CLOSED or PREPARING removes that row and reloads the orders, and any other status is
 * ignored. sheetMode is used as the adapter position of the order the sheet shows.
 */
package app.order.ui

import androidx.recyclerview.widget.RecyclerView
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.food.danafoodapp.richview.ButtonOrderStatusView

class OrderStatusChangeListener(
    private val fragment: OrderDetailFragment
) : ButtonOrderStatusView.OrderListener {

    override fun onStatusChanged(reason: String) {}

    override fun onOrderUpdated(orderModel: OrderModel, newStatus: String) {
        when {
            newStatus == OrderStatusEnum.READY.status -> {
                with (fragment) {
                    orderListener?.onOrderStatusChanged(newStatus)
                    // NO_POSITION means no row is tied to the sheet, so only the listener is told.
                    if (sheetMode != RecyclerView.NO_POSITION) {
                        // Find and update order status to Ready
                        val selected = orderAdapter.getItem(sheetMode) as OrderModel?
                        selected?.run { this.status = newStatus }
                        orderAdapter.notifyItemChanged(sheetMode)
                    }
                }
            }
            newStatus == OrderStatusEnum.COMPLETED.status ||
            newStatus == OrderStatusEnum.CLOSED.status ||
            newStatus == OrderStatusEnum.PREPARING.status -> {
                with (fragment) {
                    if (sheetMode != RecyclerView.NO_POSITION) {
                        // Remove updated order from list
                        orderAdapter.removeItem(sheetMode)
                        orderAdapter.notifyDataSetChanged()
                    }
                    refreshOrder()
                }
            }
        }
    }
}
