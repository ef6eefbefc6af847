/*
 * Holds daily, R7D and R30D counts for one activity and merchant on a report date. Omitted fields
 * default to zero or an empty string.
 */
package id.dana.food.cashier.dashboard.datasource.network.model.response

data class PromoActivitiesDataResponse(
	val countDaily: Int? = 0,
	val activityId: String? = "",
	val countR7D: Int? = 0,
	val merchantId: String? = "",
	val countR30D: Int? = 0,
	val reportDate: String? = ""
)
