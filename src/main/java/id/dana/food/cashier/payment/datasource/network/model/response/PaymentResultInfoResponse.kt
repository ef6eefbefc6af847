/*
 * Result status, result code id, result code and message of a payment call, each nullable.
 */
package id.dana.food.cashier.payment.datasource.network.model.response

data class PaymentResultInfoResponse(
    val resultStatus: String?,
    val resultCodeId: String?,
    val resultCode: String?,
    val resultMsg: String?
)
