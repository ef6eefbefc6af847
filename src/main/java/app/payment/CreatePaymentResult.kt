/*
 * Outcome of creating a payment, where only the response code and message are non-null.
 */
package app.payment

data class CreatePaymentResult(
    val responseCode: String,
    val responseMessage: String,
    val referenceNo: String?,
    val partnerReferenceNo: String?,
    val transactionDate: String?,
    val description: String?,
)
