/*
 * Holds the request fields for cancelling an order, including the reason and environment info.
 */
package id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.EnvInfoEntity

/**
 * Each string defaults to empty but can still be set to null.
 */
data class CancelOrderRequest(
    val orderId: String? = "",
    val shopId: String? = "",
    val buyerUserId: String? = "",
    val cancelReason: String? = "",
    val requestId: String? = "",
    val bizDate: String? = "",
    val envInfo: EnvInfoEntity = EnvInfoEntity()
)
