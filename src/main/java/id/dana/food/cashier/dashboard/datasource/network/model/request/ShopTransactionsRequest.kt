/*
 * Same fields as BaseDashboardRequest plus shopId, which alone defaults to null when omitted.
 */
package id.dana.food.cashier.dashboard.datasource.network.model.request

data class ShopTransactionsRequest(
    val offset: Int? = 0,
    val size: Int? = 0,
    val startDate: String? = "",
    val endDate: String? = "",
    val shopId: List<String>? = null
)
