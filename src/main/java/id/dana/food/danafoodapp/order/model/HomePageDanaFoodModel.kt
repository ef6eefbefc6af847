/*
 * Holds a shop's id and name with three feature flags, all defaulting to empty or false.
 */
package id.dana.food.danafoodapp.order.model

data class HomePageDanaFoodModel(
    var shopId: String = "",
    var shopName: String = "",
    var dailySummaryEnable: Boolean = false,
    var storeSettingEnable: Boolean = false,
    val menuSettingEnable: Boolean = false
)
