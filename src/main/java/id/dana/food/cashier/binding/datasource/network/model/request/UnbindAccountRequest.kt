/*
 * Pairs an access token with an internal shop id for unbinding.
 */
package id.dana.food.cashier.binding.datasource.network.model.request

data class UnbindAccountRequest(
    val accessToken: String,
    val internalShopId: String
)
