/*
 * Holds one merchant's daily, weekly and monthly active-user figures for a report date, stored as
 * strings rather than numbers.
 */
package id.dana.food.cashier.dashboard.datasource.network.model.response

data class MerchantUsersDataResponse(
    val merchantId: String? = "",
    val activeUserDaily: String? = "",
    val activeUserWeekly: String? = "",
    val activeUserMonthly: String? = "",
    val reportDate: String? = "",
)
