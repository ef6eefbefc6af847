/*
 * Holds a user's identity and merchant fields. String fields default to empty, and the rest
 * default to null.
 */
package app.userdata

data class UserData(
    val id: String = "",
    val merchantId: String = "",
    val merchantName: String = "",
    val merchantLevel: Int? = null,
    val businessBrand: String? = null,
    val shopData: ShopData? = null
)
