/*
 * Names a business scenario, and invoking an entry like a function returns its string.
 */
package id.dana.food.cashier.transaction.enum_

enum class BizScenario(private val bizScenario: String) {
    QRIS_CASH_IN_OFF_US("QRIS_CASH_IN_OFF_US");

    operator fun invoke(): String = bizScenario
}
