package id.dana.food.cashier.payment.enums

/**
 * Response codes whose call operator returns the same string as the public code property.
 */
enum class ResponseCode(val code: String) {

    SUCCESS("2003800"),

    IN_PROGRESS("2023800");

    operator fun invoke() = code
}
