/*
 * Payment-creation request holding customer number, OTP and amount as read-only values.
 */
package payment.cancel

import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal

data class CreatePaymentRequest(
    val customerNumber: String,
    val otp: String,
    val amount: MoneyBigDecimal
)
