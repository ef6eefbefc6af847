/*
 * Holds paging and date-range parameters; by default it asks for offset 1 with five items.
 */
package dashboard.model

data class DashboardRequestModel(
    val offset: Int = 1,
    val size: Int = 5,
    val startDate: String = "",
    val endDate: String = ""
)
