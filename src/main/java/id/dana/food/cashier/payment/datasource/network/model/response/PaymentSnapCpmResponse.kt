/*
 * Reply with a response code and message, two reference numbers and a transaction date, all kept
 * as non-null strings.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

data class PaymentSnapCpmResponse(
    val responseCode: String,
    val responseMessage: String,
    val referenceNo: String,
    val partnerReferenceNo: String,
    val transactionDate: String
)
