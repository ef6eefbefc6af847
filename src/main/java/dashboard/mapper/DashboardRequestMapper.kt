/*
 * Builds a BaseDashboardRequest from the params, keeping their offset and endDate while the caller
 * supplies size and startDate.
 */
package dashboard.mapper

import app.merchant.report.BaseDashboardParams
import id.dana.food.cashier.dashboard.datasource.network.model.request.BaseDashboardRequest

fun BaseDashboardParams.toBaseDashboardRequest(size: Int, startDate: String) = BaseDashboardRequest(
    offset = offset,
    size = size,
    startDate = startDate,
    endDate = endDate
)
