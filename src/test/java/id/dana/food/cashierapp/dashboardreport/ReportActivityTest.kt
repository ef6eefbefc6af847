package id.dana.food.cashierapp.dashboardreport

import android.view.View
import android.widget.PopupMenu
import com.github.mikephil.charting.charts.BarChart
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.food.cashierapp.dashboardreport.richview.BarChartView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import server.AppServer
import transactionhistory.pay
import transactionhistory.texts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The report screen, opened from the home page's report entry, against the stand-in server's payments. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private fun openReport(): ReportActivity {
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        home.findViewById<View>(R.id.hevReport).performClick()
        return Robolectric.buildActivity(ReportActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun theTotalsAndChartsShowWhatWasPaid() {
        AppServer.signIn("owner@example.com", "pemilik456")
        pay(15000, "Nasi goreng")
        pay(20000, "Es teh")
        val report = openReport()
        // the skeleton stands in for the report until its figures arrive
        AppServer.await { report.findViewById<BarChartView>(R.id.bcvTransactionValue)?.findViewById<BarChart>(R.id.barChart)?.data != null }
        val chart = report.findViewById<BarChartView>(R.id.bcvTransactionValue).findViewById<BarChart>(R.id.barChart)

        val total = report.findViewById<View>(R.id.totalTransactionValue)
        assertEquals("Rp35.000", texts(total, R.id.tvValue).single())
        // a bar a day over the last 8 days: the payments fall on today's
        val bars = chart.data.dataSets.single()
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 35000f), (0 until bars.entryCount).map { bars.getEntryForIndex(it).y })
        assertEquals(SimpleDateFormat("dd-MMM", Locale("in", "ID")).format(Date()), chart.xAxis.getFormattedLabel(7f))

        // the daily figures
        report.findViewById<View>(R.id.trvTransaction).findViewById<View>(R.id.llFilters).performClick()
        val choices = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(choices).onMenuItemClickListener.onMenuItemClick(choices.menu.getItem(2))
        assertEquals(report.getString(R.string.report_daily), choices.menu.getItem(2).title)
        assertEquals("Rp35.000", texts(total, R.id.tvValue).single())
    }

    @Test
    fun withoutTheAnalyticsRoleTheReportIsNotShown() {
        AppServer.signIn()
        val report = openReport()
        AppServer.await { report.findViewById<View>(R.id.clNoRolePermission).visibility == View.VISIBLE }
        assertEquals(null, report.findViewById<BarChartView>(R.id.bcvTransactionValue).findViewById<BarChart>(R.id.barChart).data)
    }
}
