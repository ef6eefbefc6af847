/*
 * Holds one shop's identifiers, names and address, plus whether the shop is currently selected.
 */
package shopdetail

data class ShopDetail(val nmid: String, val mainName: String, val shopId: String, val externalShopId: String, val shopAddress: String, val selected: Boolean)
