/*
 * Order record holding merchant and acquirement ids, an AmountResponse from the transaction
 * package, and created and paid times, all nullable.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

import id.dana.food.cashier.transaction.datasource.network.model.response.AmountResponse

data class ZenbeVexResponse(
    val merchantTransId: String?,
    val acquirementId: String?,
    val orderAmount: AmountResponse?,
    val createdTime: String?,
    val paidTime: String?
)
