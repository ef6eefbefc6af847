/*
 * Input for creating a payment: customer number, one-time code and integer amount.
 */
package app.payment

data class CreatePaymentParam(
    val customerNumber: String,// nomor HP
    val otp: String,
    val amount: Int,
)
