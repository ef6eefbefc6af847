/*
 * Shop identity and address held in four strings, each defaulting to empty.
 */
package app.payment.model

data class ShopInfo(
    val externalShopId: String = "",
    val shopId: String = "",
    val shopName: String = "",
    val shopAddress: String = "",
)
