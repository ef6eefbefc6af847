/*
 * Lists order states, each with the string that invoking the entry returns.
 */
package id.dana.food.cashier.transaction.enum_

enum class OrderStatus(val value: String) {
    CLOSE("CLOSE"),
    FAILED("FAILED"),
    /**
     * The string here is "PREPARE", not the entry name.
     */
    PREPARED("PREPARE"),
    SUCCESS("SUCCESS"),
    PROCESSING("PROCESSING");

    operator fun invoke(): String = value
}
