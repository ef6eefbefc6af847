/*
 * Request payload for binding an account; terminalApp defaults to the private constant below.
 */
package id.dana.food.cashier.binding.datasource.network.model.request

data class BindAccountRequest(
    val phoneNumber: String,
    val internalShopId: String,
    val terminalApp: String = TERMINAL_APP
) {
    companion object {
        private const val TERMINAL_APP = "APP"
    }
}
