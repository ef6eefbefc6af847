/*
 * Carries the fields for editing an existing food item, named by foodId. available defaults to
 * true when left out.
 */
package app.food.model

import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

data class UpdateFoodSpec(
    val foodId: String,
    val merchantId: String,
    val shopId: String,
    val name: String,
    val description: String,
    val price: MultiCurrencyMoney,
    val picture: String?,
    val available: Boolean = true,
    val categoryId: Int,
)
