/*
 * Converts a promo activities response into a PromoActivitiesPage. The echoed request goes through
 * toDashboardPage, and each field that may be null gets a default instead. The mapped page
 * therefore holds no nulls from the response.
 */
package dashboard.mapper

import app.merchant.report.DashboardRequest
import app.merchant.report.PromoActivitiesData
import app.merchant.report.PromoActivitiesPage
import id.dana.food.cashier.dashboard.datasource.network.model.response.PromoActivitiesDataResponse
import id.dana.food.cashier.dashboard.datasource.network.model.response.PromoActivitiesResponse

fun PromoActivitiesResponse.toPromoActivitiesPage(): PromoActivitiesPage {
    // When the response has no request, a default DashboardRequest is used instead of null.
    val request = request?.toDashboardPage()
        ?: DashboardRequest()
    // A null data list becomes an empty list, so callers can iterate over it without a null check.
    val data = data?.map {
        val matchedData: PromoActivitiesDataResponse = it
        // Each null count becomes 0 and each null string becomes empty; activityId is carried over
        // as is.
        PromoActivitiesData(
            countDaily = matchedData.countDaily ?: 0,
            countR7D = matchedData.countR7D ?: 0,
            countR30D = matchedData.countR30D ?: 0,
            activityId = matchedData.activityId.orEmpty(),
            merchantId = matchedData.merchantId.orEmpty(),
            reportDate = matchedData.reportDate.orEmpty()
        )
    } ?: emptyList()
    // For example, items null and totalItems 12 map to items 0 and totalItems 12.
    return PromoActivitiesPage(
        request = request,
        data = data,
        items = items ?: 0,
        totalItems = totalItems ?: 0
    )
}
