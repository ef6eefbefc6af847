/*
 * Describes one shop; all fields are nullable, strings default empty, and the address defaults to
 * null.
 */
package id.dana.food.cashier.shop.datasource.network.model

data class ShopResult(
    val nmid: String? = "",
    val mainName: String? = "",
    val shopId: String? = "",
    val externalShopId: String? = "",
    val shopAddress: ShopAddress? = null
)
