/*
 * Request holding an access token and refresh token pair.
 */
package id.dana.food.cashier.session.datasource.network.model

data class TokenRequest(
    val accessToken: String,
    val refreshToken: String
)
