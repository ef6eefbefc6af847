/*
 * Holds one shop's daily, R7D and R30D transaction counts and Int amounts for a merchant and
 * report date. Each field defaults to zero or an empty string when omitted.
 */
package id.dana.food.cashier.dashboard.datasource.network.model.response

data class ShopTransactionsDataResponse(
	val shopId: String? = "",
	val countDaily: Int? = 0,
	val countR7D: Int? = 0,
	val merchantId: String? = "",
	val shopName: String? = "",
	val amountR30D: Int? = 0,
	val countR30D: Int? = 0,
	val reportDate: String? = "",
	val amountDaily: Int? = 0,
	val amountR7D: Int? = 0
)
