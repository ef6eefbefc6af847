/*
 * Holds Int counts per activity and merchant (countDaily, countR7D, countR30D) for one reportDate.
 */
package app.merchant.report

data class PromoActivitiesData(
    val countDaily: Int = 0,
    val activityId: String = "",
    val countR7D: Int = 0,
    val merchantId: String = "",
    val countR30D: Int= 0,
    val reportDate: String = ""
)
