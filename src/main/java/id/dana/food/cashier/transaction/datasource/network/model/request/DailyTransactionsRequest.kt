/*
 * Daily transaction query fields: only merchantId is required, and shops defaults to null when
 * omitted.
 */
package id.dana.food.cashier.transaction.datasource.network.model.request

data class DailyTransactionsRequest(
    val merchantId: String,
    val timeValue: String?,
    val timeUnit: String?,
    val startDate: String?,
    val endDate: String?,
    val shops: List<ShopsRequest>? = null,
)
