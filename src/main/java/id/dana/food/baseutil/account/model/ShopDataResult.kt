/*
 * Carries a shop list, a summary flag that defaults to false, and an internal shop id.
 */
package id.dana.food.baseutil.account.model

data class ShopDataResult(val shopList: List<String>?, val summary: Boolean? = false, val internalShopId: String?)
