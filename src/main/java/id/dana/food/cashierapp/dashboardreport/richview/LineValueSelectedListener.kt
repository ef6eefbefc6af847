package id.dana.food.cashierapp.dashboardreport.richview

import j8.i_2
import o8.a_2
import dashboard.DashboardCallback

/**
 * Unlike the bar listener, a() is a no-op here, so the callback is never told onDataLoaded.
 */
class LineValueSelectedListener(private val callback: DashboardCallback) : a_2 {

    /**
     * A null entry is ignored; otherwise the entry value is truncated to an Int before being
     * passed on.
     */
    override fun b(entry: i_2?) {
        entry?.let {
            callback.onDataFailed(it.b().toInt())
        }
    }

    override fun a() {
    }

}
