/*
 * Carries one external serial number, which is an empty string by default.
 */
package app.payment.model

data class PaymentDetailExtendInfo(
    val externalSerialNo: String = "",
)
