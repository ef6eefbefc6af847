/*
 * Pairs the current password with the new one as a single immutable value.
 */
package account

data class UpdatePasswordParam (

    val currentPassword: String,
    val newPassword: String
)
