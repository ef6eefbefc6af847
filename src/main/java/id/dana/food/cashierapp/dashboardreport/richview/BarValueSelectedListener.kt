package id.dana.food.cashierapp.dashboardreport.richview

import j8.i_2
import o8.a_2
import dashboard.DashboardCallback

/**
 * Forwards chart selection events to the dashboard callback, turning the selected entry value into
 * an Int.
 */
class BarValueSelectedListener(private val callback: DashboardCallback) : a_2 {

    /**
     * Called through a(); it reports onDataLoaded to the callback.
     */
    override fun a() {
        callback.onDataLoaded()
    }

    override fun b(entry: i_2?) {
        entry?.let {
            callback.onDataFailed(it.b().toInt())
        }
    }

}
