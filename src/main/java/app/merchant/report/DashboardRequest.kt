/*
 * Paging window and date range; each field defaults to zero or an empty string.
 */
package app.merchant.report

data class DashboardRequest(
    val offset: Int = 0,
    val size: Int = 0,
    val startDate: String = "",
    val endDate: String = ""
)
