/*
 * Maps the daily, weekly or monthly radio ids in the report filter dialog to FilterType values and
 * passes them to onFilterTypeChanged. Other ids do nothing.
 */
package app.dashboard.chart

import android.widget.RadioGroup
import id.dana.food.cashierapp.dashboardreport.model.FilterType
import id.dana.kasir.R

class ReportFilterCheckListener(private val dialog: ReportFilterDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbDaily -> if (!dialog.ignoreCheckChange) dialog.filterListener?.onFilterTypeChanged(FilterType.DAILY)
            R.id.rbWeekly -> if (!dialog.ignoreCheckChange) dialog.filterListener?.onFilterTypeChanged(FilterType.WEEKLY)
            R.id.rbMonthly -> if (!dialog.ignoreCheckChange) dialog.filterListener?.onFilterTypeChanged(FilterType.MONTHLY)
        }
        // The first callback after setup only clears the flag, so the initial programmatic check
        // is not reported.
        if (dialog.ignoreCheckChange) {
            dialog.ignoreCheckChange = false
        }
    }
}
