/*
 * Input for cancelling a payment: the earlier reference, the customer number, a reason and an
 * integer amount.
 */
package app.payment

data class CancelPaymentParam(
    val originalPartnerReferenceNo: String,
    val customerNumber: String,
    val reason: String,
    val amount: Int,
)
