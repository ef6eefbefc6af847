/*
 * Transaction statuses with string codes; invoking a constant returns its code.
 */
package id.dana.food.cashierapp.transaction.enum_

enum class TransactionStatus(val type: String) {
    ALL("ALL"),
    SUCCESS("SUCCESS"),
    /**
     * PENDING's code is "PROCESSING".
     */
    PENDING("PROCESSING"),
    FAILED("FAILED"),
    CLOSE("CLOSE"),
    PREPARE("PREPARE")

    ;

    operator fun invoke(): String {
        return type
    }
}
