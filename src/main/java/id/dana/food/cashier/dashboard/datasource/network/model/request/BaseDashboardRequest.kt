/*
 * Nullable fields with non-null defaults, so an omitted argument is never null.
 */
package id.dana.food.cashier.dashboard.datasource.network.model.request

data class BaseDashboardRequest(
    val offset: Int? = 0,
    val size: Int? = 0,
    val startDate: String? = "",
    val endDate: String? = ""
)
