/*
 * Enum whose call operator returns the string stored for each fund type.
 */
package id.dana.food.cashier.payment.enums

enum class FundType(private val value: String) {

    AGENT_TOPUP_FOR_USER_SETTLE("AGENT_TOPUP_FOR_USER_SETTLE");

    operator fun invoke() = value
}
