/*
 * Invoking a constant, as in BizType.CASHOUT_QRIS(), returns its string type value.
 */
package id.dana.food.cashier.payment.datasource.network.enum_

enum class BizType(private val type: String) {
    CASHOUT_QRIS("CASHOUT_QRIS");

    operator fun invoke() = type
}
