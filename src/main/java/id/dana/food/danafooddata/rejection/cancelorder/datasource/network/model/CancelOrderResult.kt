/*
 * Holds a cancel-order outcome: whether it succeeded, whether to retry, and result details.
 */
package id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.ResultInfoEntity

data class CancelOrderResult(
    val success: Boolean,
    val needRetry: Boolean,
    val resultInfo: ResultInfoEntity
)
