/*
 * Result record holding a status, a code id, a code and a message, each of which defaults to an
 * empty string.
 */
package app.payment.model

data class PaymentResultInfo(
    val resultStatus: String = "",
    val resultCodeId: String = "",
    val resultCode: String = "",
    val resultMsg: String = ""
)
