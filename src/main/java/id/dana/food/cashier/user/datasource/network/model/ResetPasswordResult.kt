/*
 * Reply to a password reset, holding only whether it succeeded.
 */
package id.dana.food.cashier.user.datasource.network.model

data class ResetPasswordResult(
    val success: Boolean
)
