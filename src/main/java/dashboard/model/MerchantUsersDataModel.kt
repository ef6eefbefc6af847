/*
 * Holds one merchant's daily, weekly and monthly active-user figures for a report date, all stored
 * as strings.
 */
package dashboard.model

data class MerchantUsersDataModel(
    val merchantId: String = "",
    val activeUserDaily: String = "",
    val activeUserWeekly: String = "",
    val activeUserMonthly: String = "",
    val reportDate: String = ""
)
