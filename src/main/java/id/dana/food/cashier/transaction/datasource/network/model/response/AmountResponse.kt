/*
 * Holds a currency and string value, defaulting to IDR and "0".
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class AmountResponse(
  val currency: String? = "IDR",
  val value: String? = "0"
)
