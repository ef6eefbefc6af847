/*
 * Pairs a dashboard request with shop transaction rows and two item counts; all default to empty.
 */
package dashboard.model

data class ShopTransactionsModel(
    val request: DashboardRequestModel = DashboardRequestModel(),
    val data: List<ShopTransactionsDataModel> = listOf(),
    val items: Int = 0,
    val totalItems: Int = 0,
)
