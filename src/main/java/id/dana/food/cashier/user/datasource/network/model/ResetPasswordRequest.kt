/*
 * Request body carrying the email address for a password reset.
 */
package id.dana.food.cashier.user.datasource.network.model

data class ResetPasswordRequest(
    val email: String
)
