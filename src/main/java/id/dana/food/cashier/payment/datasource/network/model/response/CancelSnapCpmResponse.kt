/*
 * Holds a cancel call's result: the code and message are required, while the original reference
 * numbers and cancel time default to null.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

data class CancelSnapCpmResponse(
    val responseCode: String,
    val responseMessage: String,
    val originalPartnerReferenceNo: String? = null,
    val originalReferenceNo:       String? = null,
    val cancelTime:                String? = null,
)
