/*
 * Immutable request data that needs only shopId; the nullable fields default to null and both
 * terminal fields fall back to the companion constants.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class GenerateQrisRequest(
    private val shopId: String,
    private val orderTerminalType: String = ORDER_TERMINAL_TYPE,
    private val orderAmount: Int? = null,
    private val orderTitle: String? = null,
    private val terminalSource: String = TERMINAL_SOURCE,
    private val cashierId: String? = null,
    private val bizType: String? = null,
    private val deviceNotificationToken: String? = null
) {
    /**
     * These constants are private, so callers get these values only by leaving out the arguments.
     */
    companion object {
        private const val ORDER_TERMINAL_TYPE = "APP"
        private const val TERMINAL_SOURCE = "MCP"
    }
}
