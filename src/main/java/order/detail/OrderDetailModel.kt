package order.detail

import id.dana.food.danafoodapp.order.model.Amount
import id.dana.food.danafoodapp.order.model.ShippingInfo

/** One order as the order detail sheet shows it (from the order list's OrderModel or the detail call). */
data class OrderDetailModel(
    val orderId: String?,
    val orderType: String?,
    val orderSubType: String?,
    val buyerName: String?,
    val orderAmount: Amount,
    val orderCompletedTime: String?,
    val orderNumber: String?,
    val status: String?,
    val statusInfo: String?,
    val extendInfo: HashMap<String, Any>?,
    val tableNumber: String?,
    val createdTime: String?,
    val orderItem: List<OrderItemDetailModel>?,
    val pickupTime: String?,
    val shippingInfo: ShippingInfo?
)
