/*
 * Result carrying a new access token and refresh token pair.
 */
package id.dana.food.cashier.session.datasource.network.model

data class RefreshTokenResult(
    val accessToken: String,
    val refreshToken: String
)
