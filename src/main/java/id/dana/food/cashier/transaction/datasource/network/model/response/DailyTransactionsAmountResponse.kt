/*
 * Holds a currency and a Long value, unlike AmountResponse's string value.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class DailyTransactionsAmountResponse(
  val currency: String? = "IDR",
  val value: Long? = 0
)
