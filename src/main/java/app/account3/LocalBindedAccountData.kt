/*
 * Holds a shop id, phone number and access token as one immutable value.
 */
package app.account3

data class LocalBindedAccountData(
    val internalShopId: String,
    val phoneNumber: String,
    val accessToken: String,
)
