/*
 * Holds a merchant's daily, weekly and monthly active-user figures for a report date, kept as
 * strings defaulting to empty.
 */
package app.merchant.report

data class MerchantUsersData(
    val merchantId: String = "",
    val activeUserDaily: String = "",
    val activeUserWeekly: String = "",
    val activeUserMonthly: String = "",
    val reportDate: String = ""
)
