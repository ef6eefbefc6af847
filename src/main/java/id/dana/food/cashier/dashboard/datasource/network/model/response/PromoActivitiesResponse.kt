/*
 * Has the same shape as the merchant users response, but its data list holds promo activity
 * records. All four fields are nullable and default to empty or zero.
 */
package id.dana.food.cashier.dashboard.datasource.network.model.response

import id.dana.food.cashier.dashboard.datasource.network.model.request.BaseDashboardRequest

data class PromoActivitiesResponse(
	val request: BaseDashboardRequest? = BaseDashboardRequest(),
	val data: List<PromoActivitiesDataResponse>? = emptyList(),
	val items: Int? = 0,
	val totalItems: Int? = 0
)
