/*
 * Callback that closes the report activity when it is invoked as a no-argument function.
 */
package app.reportui

import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity

internal class FinishReportAction(
	private val activity: ReportActivity
) : () -> Unit {

	override fun invoke() {
		activity.finish()
	}
}
