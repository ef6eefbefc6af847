/*
 * Groups a list of per-merchant transaction reports with a BaseDashboardRequest and the items and
 * totalItems counts. Each field is nullable, and its default is an empty value.
 */
package id.dana.food.cashier.dashboard.datasource.network.model.response

import id.dana.food.cashier.dashboard.datasource.network.model.request.BaseDashboardRequest

data class MerchantTransactionsResponse(
    val request: BaseDashboardRequest? = BaseDashboardRequest(),
    val data: List<MerchantTransactionsDataResponse>? = listOf(),
    val items: Int? = 0,
    val totalItems: Int? = 0,
)
