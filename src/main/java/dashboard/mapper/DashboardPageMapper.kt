/*
 * Converts a network BaseDashboardRequest into a DashboardRequest, turning null dates into empty
 * strings and a null offset or size into 0.
 */
package dashboard.mapper

import app.merchant.report.DashboardRequest
import id.dana.food.cashier.dashboard.datasource.network.model.request.BaseDashboardRequest

fun BaseDashboardRequest.toDashboardPage(): DashboardRequest =
    DashboardRequest(
        startDate = startDate.orEmpty(),
        offset = offset ?: 0,
        size = size ?: 0,
        endDate = endDate.orEmpty()
    )
