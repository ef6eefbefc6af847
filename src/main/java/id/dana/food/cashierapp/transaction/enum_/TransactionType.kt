/*
 * Transaction types with string codes; invoking a constant, e.g. REFUND(), returns it.
 */
package id.dana.food.cashierapp.transaction.enum_

enum class TransactionType(val type: String) {
    AGENT_TOPUP("AGENT_TOPUP"),
    ACQUIRING("ACQUIRING"),
    REFUND("REFUND")

    ;

    operator fun invoke(): String {
        return type
    }
}
