/*
 * States of a user-email request: the fetched email, a failure cause, loading, or idle.
 */
package user.email

sealed class UserEmailState {
    data class UserEmailSuccess(val email: String) : UserEmailState()
    data class Failed(val cause: Throwable) : UserEmailState()
    object Loading : UserEmailState()
    object Idle : UserEmailState()
}
