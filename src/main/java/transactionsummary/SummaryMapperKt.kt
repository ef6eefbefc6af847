package transactionsummary

import app.merchant.report.DashboardRequest
import dashboard.model.DashboardRequestModel

/**
 * The constructor argument order differs from the field order here: startDate, offset, size,
 * endDate.
 */
internal fun DashboardRequest.toSummaryHeader(): DashboardRequestModel {
    return DashboardRequestModel(startDate, offset, size, endDate)
}
