/*
 * Holds one activity's counts for a merchant over daily, R7D and R30D windows, along with the
 * report date.
 */
package dashboard.model

data class PromoActivitiesDataModel(
    val countDaily: Int = 0,
    val activityId: String = "",
    val countR7D: Int = 0,
    val merchantId: String = "",
    val countR30D: Int = 0,
    val reportDate: String = ""
)
