/*
 * Bundles the fields sent to update a food item: foodId, merchantId and shopId identify it, and
 * picture is the only nullable field.
 */
package id.dana.food.danafooddata.managemenudetail.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

data class UpdateFoodDetailRequest(
    val foodId: String,
    val merchantId: String,
    val shopId: String,
    val name: String,
    val description: String,
    val price: MultiCurrencyMoney,
    val picture: String?,
    val available: Boolean,
    val categoryId: Int,
)
