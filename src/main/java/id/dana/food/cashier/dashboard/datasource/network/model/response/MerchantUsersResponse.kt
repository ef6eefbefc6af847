/*
 * Holds a list of merchant user records, a dashboard request and two item counts. Every field is
 * nullable and defaults to an empty or zero value.
 */
package id.dana.food.cashier.dashboard.datasource.network.model.response

import id.dana.food.cashier.dashboard.datasource.network.model.request.BaseDashboardRequest

data class MerchantUsersResponse(
	val request: BaseDashboardRequest? = BaseDashboardRequest(),
	val data: List<MerchantUsersDataResponse>? = emptyList(),
	val items: Int? = 0,
	val totalItems: Int? = 0
)
