/*
 * Pairs a BigDecimal amount with a currency code that defaults to the companion's IDR.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

import java.math.BigDecimal

data class MoneyBigDecimal(
    val currency: String = CURRENCY,
    val value: BigDecimal
) {
    companion object {
        private const val CURRENCY = "IDR"
    }
}
