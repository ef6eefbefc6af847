/*
 * Outcome of a cancel request, where only the code, the message and the echoed reference are
 * non-null and the other ids and times may be absent.
 */
package app.payment

data class CancelPaymentResult(
    val responseCode: String,
    val responseMessage: String,
    val originalPartnerReferenceNo: String,
    val originalReferenceNo: String?,
    val originalExternalId: String?,

    val cancelTime: String?,
    val transactionDate: String?,
)
