/*
 * Names the earlier partner reference number to cancel, and the reason may be null.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class CancelSnapCpmRequest(
    val originalPartnerReferenceNo: String,
    val reason: String?,
)
