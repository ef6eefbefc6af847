/*
 * Callback that asks the report view model to reload the shop list when invoked.
 */
package app.reportui

import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity

internal class ReloadReportAction(private val activity: ReportActivity) : () -> Unit {

	override fun invoke() {
		activity.viewModel.loadShopList()
	}
}
