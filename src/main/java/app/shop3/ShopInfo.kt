/*
 * Holds external and internal shop ids and a shop name, each defaulting to an empty string.
 */
package app.shop3

class ShopInfo(
    val externalShopId: String = "",
    val internalShopId: String = "",
    val shopName: String = "",
    merchantName: String = ""
)
