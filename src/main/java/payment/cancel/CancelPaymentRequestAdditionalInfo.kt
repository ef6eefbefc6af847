/*
 * Extra cancel-payment detail carrying only the amount as MoneyBigDecimal.
 */
package payment.cancel

import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal

data class CancelPaymentRequestAdditionalInfo(
    val amount: MoneyBigDecimal
)
