/*
 * Cancellation result that pairs a PaymentResultInfo with ids, a shop id and a cancelled time,
 * with no defaults, so every field is required.
 */
package app.payment.model

data class ZenbeVexCancel(
    val resultInfo: PaymentResultInfo,
    val acquirementId: String,
    val merchantTransId: String,
    val cancelledTime: String,
    val shopId: String,
)
