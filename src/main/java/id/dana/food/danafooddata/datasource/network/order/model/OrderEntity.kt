/*
 * Describes one order as a mutable data class: most text fields are nullable and default to an
 * empty string, while the amount, order number, extra info map and item list have no default and
 * must be passed in.
 */
package id.dana.food.danafooddata.datasource.network.order.model

/**
 * The generated equals and hashCode compare orderAmount by reference, because MultiCurrencyMoney
 * is a plain class rather than a data class.
 */
data class OrderEntity(
        var orderId: String? = "",
        var acquirementId: String? = "",
        var orderType: String? = "",
        var orderSubType: String? = "",
        var buyerId: String? = "",
        var buyerName: String? = "",
        var shopId: String? = "",
        var shopName: String? = "",
        var orderAmount: MultiCurrencyMoney,
        var orderCompletedTime: String? = "",
        var orderNumber: String,
        var status: String? = "",
        var statusInfo: String? = "",
        var extendInfo: HashMap<String, Any>,
        var createdTime: String? = "",
        var modifiedTime: String? = "",
        var paidTime: String? = "",
        var orderItems: List<OrderItemEntity>,
        var tableNumber: String? = "",
        var orderPickupTime: String? = "",
        var shippingInfo: String? = ""
)
