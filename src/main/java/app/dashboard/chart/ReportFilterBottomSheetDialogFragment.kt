/*
 * Static entry point that passes the filter type, the start and end date strings and the listener
 * unchanged to ReportFilterDialog's factory, and returns the dialog it builds.
 */
package app.dashboard.chart

import id.dana.food.cashierapp.dashboardreport.model.FilterType

/** The report screen's period filter sheet, made through ReportFilterDialog's factory. */
object ReportFilterBottomSheetDialogFragment {
    @JvmStatic
    fun newInstance(
        filterType: FilterType,
        startDateString: String,
        endDateString: String,
        listener: ReportFilterDialog.OnReportFilterListener,
    ): ReportFilterDialog =
        ReportFilterDialog.ReportFilterDialogFactory.newInstance(filterType, startDateString, endDateString, listener)
}
