/*
 * Fields for creating a food item under a merchant and shop; only picture is nullable, and
 * categoryId is an Int.
 */
package id.dana.food.danafooddata.managemenudetail.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

data class CreateFoodDetailRequest(
    val merchantId: String,
    val shopId: String,
    val name: String,
    val description: String,
    val price: MultiCurrencyMoney,
    val picture: String?,
    val available: Boolean,
    val categoryId: Int
)
