/*
 * Applies a filter picked in the no-date filter dialog to the transaction charts. It clears any
 * highlighted bar on both transaction charts, stores the filter on the activity, and then redraws
 * the charts.
 */
package app.reportui

import app.dashboard.chart.NoDateFilterDialog
import com.github.mikephil.charting.charts.BarChart
import id.dana.food.cashierapp.dashboardreport.model.FilterType
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.food.cashierapp.dashboardreport.richview.BarChartView
import id.dana.kasir.R

internal class BarChartFilterListener(private val activity: ReportActivity) : NoDateFilterDialog.OnNoDateFilterListener {

	override fun onFilterSelected(filterType: FilterType) {
		// A null highlight removes the previous selection so it does not linger under the new
		// filter, and false keeps the chart's selection listener from firing.
		activity.findViewById<BarChartView>(R.id.bcvTransactionValue)?.findViewById<BarChart>(R.id.barChart)
			?.highlightValue(null, false)
		activity.findViewById<BarChartView>(R.id.bcvTransactionUnit)?.findViewById<BarChart>(R.id.barChart)
			?.highlightValue(null, false)
		activity.transactionFilter = filterType

		activity.showTransactionCharts()
	}
}
