/*
 * Wraps merchant transaction rows with their request parameters and item counts; by default it has
 * no rows and zero counts.
 */
package dashboard.model

data class MerchantTransactionsModel(
    val request: DashboardRequestModel = DashboardRequestModel(),
    val data: List<MerchantTransactionsDataModel> = emptyList(),
    val items: Int = 0,
    val totalItems: Int = 0
)
