/*
 * Wraps promo activity rows with their request parameters and item counts; by default it has no
 * rows and zero counts.
 */
package dashboard.model

data class PromoActivitiesModel(
    val request: DashboardRequestModel = DashboardRequestModel(),
    val data: List<PromoActivitiesDataModel> = emptyList(),
    val items: Int = 0,
    val totalItems: Int = 0
)
