/*
 * Both ids are required; cancelReason has no default, so callers must pass it even when it is
 * null.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class ZenbeVexCancelRequest(
    val merchantTransId: String,
    val acquirementId: String,
    val cancelReason: String?
)
