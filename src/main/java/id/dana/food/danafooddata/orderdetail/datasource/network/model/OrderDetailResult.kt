/*
 * Holds an order detail reply: a success flag, the single order and its result info.
 */
package id.dana.food.danafooddata.orderdetail.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.OrderEntity
import id.dana.food.danafooddata.datasource.network.order.model.ResultInfoEntity

data class OrderDetailResult(
    val success: Boolean,
    val order: OrderEntity,
    val resultInfo: ResultInfoEntity
)
