/*
 * Bridges bar chart selection events to a DashboardCallback, sending a selected entry's y value to
 * onDataFailed.
 */
package id.dana.food.cashierapp.dashboardreport.richview

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import dashboard.DashboardCallback

class BarValueSelectedListener(private val callback: DashboardCallback) : OnChartValueSelectedListener {

    /**
     * Called through onNothingSelected(); it reports onDataLoaded to the callback.
     */
    override fun onNothingSelected() {
        callback.onDataLoaded()
    }

    /**
     * A null entry is ignored; a y of 12.7 is passed as 12.
     */
    override fun onValueSelected(entry: Entry?, h: Highlight?) {
        entry?.let {
            callback.onDataFailed(it.y.toInt())
        }
    }

}
