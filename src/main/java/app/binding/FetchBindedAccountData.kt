/*
 * Immutable record tying a phone, public user id, token and internal shop id.
 */
package app.binding

data class FetchBindedAccountData(
    val phoneNumber: String,
    val publicUserId: String,
    val accessToken: String,
    val internalShopId: String
)
