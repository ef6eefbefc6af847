/*
 * Request body pairing the current password with the new one for a password change.
 */
package id.dana.food.cashier.user.datasource.network.model

data class UpdatePasswordRequest(
    val currentPassword: String,
    val newPassword: String
)
