/*
 * Immutable phone number and access token pair; both default to empty.
 */
package app.binding

data class BindedAccountData(
    val phoneNumber: String = "",
    val accessToken: String = ""
)
