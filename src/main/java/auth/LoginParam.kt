/*
 * Groups an email, a password and a remember-me flag that defaults to true.
 */
package auth

data class LoginParam(
    val email: String,
    val password: String,
    val rememberMe: Boolean = true
)
