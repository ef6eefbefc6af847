/*
 * Callback interface with one method that takes the new status string.
 */
package app.order.ui

/**
 * Told the new status of an order changed from its detail sheet, so the order list can react.
 */
interface OrderStatusListener {
    fun onOrderStatusChanged(orderStatus: String)
}
