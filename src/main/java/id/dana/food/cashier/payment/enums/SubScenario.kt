package id.dana.food.cashier.payment.enums

/**
 * Sub-scenario values; invoking one returns the same string as its public value.
 */
enum class SubScenario(val value: String) {

    QRIS_CASH_IN_ON_US("QRIS_CASH_IN_ON_US"),
    QRIS_CASH_IN_OFF_US("QRIS_CASH_IN_OFF_US");

    operator fun invoke() = value
}
