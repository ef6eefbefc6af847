/*
 * Lowercase string codes for each business order kind.
 */
package id.dana.food.cashier.transaction

enum class BizOrderType(val type: String) {
    CASH_OUT("cash_out"),
    CASH_OUT_OFF_US("cash_out_off_us"),
    REFUND("refund"),
    AGENT_TOPUP("agent_topup"),
    CPM("cpm"),
    ACQUIRING_GROUP("acquiring_group"),
    ACQUIRING("acquiring");

    /**
     * Calling an entry, as REFUND(), returns "refund".
     */
    operator fun invoke(): String = type
}
