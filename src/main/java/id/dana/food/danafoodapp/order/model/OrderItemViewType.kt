/*
 * Gives each order-list section kind a fixed integer view type, from 0 to 4, in declaration order.
 */
package id.dana.food.danafoodapp.order.model

enum class OrderItemViewType(val viewType: Int) {
    EMPTY_ORDER_SECTION(0),
    NEW_ORDER_SECTION(1),
    IN_PROGRESS_ORDER_SECTION(2),
    FINISHED_ORDER_SECTION(3),
    FINISHED_ORDER_SEPARATOR_SECTION(4)
}
