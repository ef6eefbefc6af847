/*
 * Holds the request fields for changing an order's status, together with environment info.
 */
package id.dana.food.danafooddata.orderdetail.updateorder.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.EnvInfoEntity

/**
 * Each string defaults to empty but can still be set to null.
 */
data class UpdateOrderRequest(
    val orderId: String? = "",
    val buyerUserId: String? = "",
    val shopId: String? = "",
    val status: String? = "",
    val requestId: String? = "",
    val bizDate: String? = "",
    val envInfo: EnvInfoEntity    = EnvInfoEntity()
)
