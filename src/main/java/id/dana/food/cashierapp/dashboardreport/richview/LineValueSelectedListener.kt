package id.dana.food.cashierapp.dashboardreport.richview

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import dashboard.DashboardCallback

/**
 * Unlike the bar listener, onNothingSelected() is a no-op here, so the callback is never told onDataLoaded.
 */
class LineValueSelectedListener(private val callback: DashboardCallback) : OnChartValueSelectedListener {

    /**
     * A null entry is ignored; otherwise the entry value is truncated to an Int before being
     * passed on.
     */
    override fun onValueSelected(entry: Entry?, h: Highlight?) {
        entry?.let {
            callback.onDataFailed(it.y.toInt())
        }
    }

    override fun onNothingSelected() {
    }

}
