/*
 * Carries the fields for a new food item. available defaults to true, and categoryId is an Int.
 */
package app.food.model

import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

data class CreateFoodSpec(
    val merchantId: String,
    val shopId: String,
    val name: String,
    val description: String,
    val price: MultiCurrencyMoney,
    val picture: String?,
    val available: Boolean = true,
    val categoryId: Int,
)
