/*
 * Applies a filter picked in the no-date filter dialog to the merchant-users line chart. It clears
 * that chart's highlight, stores the filter on the activity, and redraws only that chart.
 */
package app.reportui

import app.dashboard.chart.NoDateFilterDialog
import com.github.mikephil.charting.charts.LineChart
import id.dana.food.cashierapp.dashboardreport.model.FilterType
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.food.cashierapp.dashboardreport.richview.LineChartView
import id.dana.kasir.R

internal class LineChartFilterListener(private val activity: ReportActivity) : NoDateFilterDialog.OnNoDateFilterListener {

	override fun onFilterSelected(filterType: FilterType) {
		// Each lookup uses a safe call, so a missing chart view simply skips the highlight reset.
		activity.findViewById<LineChartView>(R.id.lcvMerchantUsers)?.findViewById<LineChart>(R.id.lineChart)
			?.highlightValue(null, false)
		activity.merchantUsersFilter = filterType

		activity.showMerchantUsersChart()
	}
}
