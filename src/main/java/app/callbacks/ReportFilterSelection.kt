package app.callbacks

import id.dana.food.cashierapp.dashboardreport.model.FilterType
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity

/**
 * The filter the report's line chart (merchant users) shows, which its no-date filter dialog starts on; the
 * dialog's LineChartFilterListener writes the choice back to the same field.
 */
internal val ReportActivity.selectedFilter: FilterType
    get() = merchantUsersFilter
