/*
 * Holds an order update's outcome: whether it succeeded, whether to retry, and result details.
 */
package id.dana.food.danafooddata.orderdetail.updateorder.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.ResultInfoEntity

data class UpdateOrderResult(
    val success: Boolean,
    val needRetry: Boolean,
    val resultInfo: ResultInfoEntity
)
