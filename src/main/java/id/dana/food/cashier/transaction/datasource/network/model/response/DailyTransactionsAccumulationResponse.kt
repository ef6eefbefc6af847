/*
 * Holds one amount grouped by shop, division, time unit and time value, with each field nullable.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class DailyTransactionsAccumulationResponse(
  val shopId: String? = "",
  val divisionId: String? = "",
  val timeUnit: String? = "",
  val timeValue: String? = "",
  val payMethod: String? = null,
  val amount: DailyTransactionsAmountResponse? = DailyTransactionsAmountResponse()
)
