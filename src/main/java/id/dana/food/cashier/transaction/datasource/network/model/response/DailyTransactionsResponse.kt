/*
 * Wraps a nullable list of daily accumulation entries, with no default.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class DailyTransactionsResponse(val accumulationList: List<DailyTransactionsAccumulationResponse>?)
