/*
 * Models one merchant's sales report for a report date: daily, rolling 7-day and rolling 30-day
 * amounts, transaction counts and basket sizes, read from JSON by Gson.
 */
package id.dana.food.cashier.dashboard.datasource.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the 30-day amount from either the "totalAmountR30D" key or the alternate
 * "totalAmounR30D" key.
 */
data class MerchantTransactionsDataResponse(
    val merchantId: String? = "",
    val merchantName: String? = "",
    val reportDate: String? = "",
    val totalAmountDaily: Int? = 0,
    val totalCountDaily: Int? = 0,
    val basketSizeDaily: Int? = 0,
    val totalAmountR7D: Int? = 0,
    val totalCountR7D: Int? = 0,
    val basketSizeR7D: Int? = 0,
    @field:SerializedName(alternate = ["totalAmounR30D"], value = "totalAmountR30D")
    val totalAmountR30D: Int? = 0,
    val totalCountR30D: Int? = 0,
    val basketSizeR30D: Int? = 0,
)
