/*
 * Wraps a DashboardRequest with PromoActivitiesData rows and item counts, so a no-argument
 * instance is valid.
 */
package app.merchant.report

data class PromoActivities(
    val request: DashboardRequest = DashboardRequest(),
    val data: List<PromoActivitiesData> = listOf(),
    val items: Int = 0,
    val totalItems: Int = 0
)
