/*
 * Cancellation reply holding a nested result info, both transaction ids and the cancelled time,
 * all nullable.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

data class ZenbeVexCancelResponse(
    val resultInfo: PaymentResultInfoResponse?,
    val acquirementId: String?,
    val merchantTransId: String?,
    val cancelledTime: String?
)
