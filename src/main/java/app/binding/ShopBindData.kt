/*
 * Plain class, not a data class, so it has no value equals, copy or toString.
 */
package app.binding

class ShopBindData(
    val internalShopId: String,
    val phoneNumber: String,
    val accessToken: String
)
