/*
 * Single constant; invoking it as CHECK_ORDER_DELAY() returns its string key.
 */
package id.dana.food.cashier.constants

enum class PaymentConfigKey(val key: String) {
    CHECK_ORDER_DELAY("cashier_check_order_delay");

    operator fun invoke(): String {
        return key
    }
}
