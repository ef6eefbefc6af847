/*
 * Status strings compared against OrderModel.status; PREPARING and READY count as in progress.
 */
package id.dana.food.danafoodapp.order.model

enum class OrderStatusEnum(val status: String) {
    WAITING("WAITING_MERCHANT_ACCEPTANCE"), PREPARING("PREPARING"), READY("READY"), COMPLETED("COMPLETED"), CLOSED("CLOSED"), UNPICKED("ORDER_NOT_PICKED")
}
