/*
 * Cancel-payment request fields; additionalInfo, which holds the amount, may be null.
 */
package payment.cancel

data class CancelPaymentRequest(
    val originalPartnerReferenceNo: String,
    val customerNumber: String,
    val reason: String,
    val additionalInfo: CancelPaymentRequestAdditionalInfo?
)
