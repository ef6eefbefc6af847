/*
 * Enumerates the three report periods: daily, weekly and monthly.
 */
package id.dana.food.cashierapp.dashboardreport.model

enum class FilterType {

    DAILY,
    WEEKLY,
    MONTHLY
}
