/*
 * Carries a nullable discount amount, start and end date strings, and a validity flag.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model

import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

data class DiscountInfoEntity (
    val amount: MultiCurrencyMoney?,
    val startDate: String,
    val endDate: String,
    val isValid: Boolean
)
