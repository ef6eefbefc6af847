package id.dana.food.cashier.payment.enums

/**
 * Calling a QRIS business type as a function returns its stored type string.
 */
enum class QrisBizType(private val type: String) {

    PROFILE_CODE("PROFILE_CODE"),
    EXTERNAL_CASH_IN_QR("EXTERNAL_CASH_IN_QR");

    operator fun invoke() = type
}
