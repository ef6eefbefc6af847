/*
 * Holds an order amount whose currency defaults to IDR; value is required while amount may stay
 * null.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class PaymentOrderAmountRequest(
        val currency: String = CURRENCY,
        val value: Long,
        val amount: Int? = null
) {
    companion object {
        private const val CURRENCY = "IDR"
    }
}
