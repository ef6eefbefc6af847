/*
 * Response carrying a login URL together with state and request id strings.
 */
package id.dana.food.cashier.binding.datasource.network.model.response

data class BindAccountResponse(
    val loginUrl: String,
    val state: String,
    val requestId: String
)
