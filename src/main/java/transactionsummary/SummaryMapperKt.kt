package transactionsummary

import app.merchant.report.DashboardRequest
import dashboard.model.DashboardRequestModel

/**
 * Copies the request's paging and date range field by field.
 */
internal fun DashboardRequest.toSummaryHeader(): DashboardRequestModel {
    return DashboardRequestModel(startDate = startDate, offset = offset, size = size, endDate = endDate)
}
