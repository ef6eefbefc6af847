/*
 * Holds the environment details for a payment request; the three terminal and platform fields
 * default to fixed constants, and the version and OS fields default to null.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class PaymentEnvInfoRequest(
        val orderTerminalType: String = ORDER_TERMINAL_TYPE,
        val terminalType: String = TERMINAL_TYPE,
        val sourcePlatform: String = SOURCE_PLATFORM,
        val appVersion: String? = null,
        val sdkVersion: String? = null,
        val osType: String? = null
) {
    /**
     * Private constants, so callers can override these defaults only through the constructor.
     */
    companion object {
        private const val ORDER_TERMINAL_TYPE = "APP"

        private const val TERMINAL_TYPE = "SYSTEM"
        private const val SOURCE_PLATFORM = "IPG"
    }
}
