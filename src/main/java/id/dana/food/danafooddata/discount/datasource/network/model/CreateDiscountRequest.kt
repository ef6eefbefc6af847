/*
 * Holds the input for creating a discount on one product in a shop, with dates kept as plain
 * strings.
 */
package id.dana.food.danafooddata.discount.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

data class CreateDiscountRequest(
    val productId: String,
    val merchantId: String,
    val shopId: String,
    val discountPrice: MultiCurrencyMoney,
    val startDate: String,
    val endDate: String,
    val memo: String = ""
)
