/*
 * Wraps merchant user rows with their request parameters and item counts; by default it has no
 * rows and zero counts.
 */
package dashboard.model

data class MerchantUsersModel(
    val request: DashboardRequestModel = DashboardRequestModel(),
    val data: List<MerchantUsersDataModel> = emptyList(),
    val items: Int = 0,
    val totalItems: Int = 0
)
