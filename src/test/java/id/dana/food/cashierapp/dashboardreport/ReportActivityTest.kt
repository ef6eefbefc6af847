/*
 * Checks the sales report screen against the local server. A class-wide setup seeds one old
 * payment and starts the server once, and each test signs in, opens the report through the home
 * page and waits for the chart's data before reading any figures. The helpers follow the real
 * navigation, read the bar values in index order, and switch a section's filter to daily through
 * its bottom sheet. The assertions compare totals, counts, bar heights and per-shop totals before
 * and after the period changes. Both tests share the one server, so the seeded payment is there
 * for each of them.
 */
package id.dana.food.cashierapp.dashboardreport

import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import server.AppServer
import stubserver.MerchantServer
import transactionhistory.pay
import transactionhistory.texts
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale

/** The report screen, opened from the home page's report entry, against the stand-in server's payments. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    companion object {
        /** The seed, with a 10.000 payment at the first shop three days ago (server time, UTC+7). */
        @BeforeClass @JvmStatic fun up() {
            // The bundled seed is loaded from the test classpath; the !! fails setup at once if
            // the resource is missing, before any server starts.
            val seed = JsonParser.parseString(MerchantServer::class.java.getResource("/seed.json")!!.readText()).asJsonObject
            // The date is taken in UTC+7 rather than the host's zone, so the seeded day is the
            // server's third day back and its bar lands at index 4, wherever the tests run.
            val day = LocalDate.now(ZoneOffset.ofHours(7)).minusDays(3)
            // Gson's add replaces any transactions the seed already had with one successful
            // payment at noon of that day, at the first shop.
            seed.add("transactions", JsonParser.parseString("""[{"merchantId": "216620000000000000001", "shopId": "216630000000000000011",
                "externalShopId": "EXT-SHOP-1", "amount": 10000, "title": "Sate", "transactionType": "PAYMENT", "payMethod": "BALANCE",
                "status": "SUCCESS", "createdTime": "${day}T12:00:00+07:00", "paidTime": "${day}T12:00:00+07:00"}]"""))
            // The server reads its seed from a path, so the edited JSON goes to a temp file that
            // is deleted when the JVM exits.
            AppServer.start(File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path)
        }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    /**
     * The intent the home page's report entry starts is recorded and used to build the report
     * activity, so whatever extras the home page adds reach the screen under test.
     */
    private fun openReport(): ReportActivity {
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        home.findViewById<View>(R.id.hevReport).performClick()
        return Robolectric.buildActivity(ReportActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * Reads the y value of every entry in the chart's data set; single() throws unless the chart
     * holds exactly one data set, and the data must already be set.
     */
    private fun bars(report: ReportActivity) = report.findViewById<BarChartView>(R.id.bcvTransactionValue).findViewById<BarChart>(R.id.barChart)
        .data.dataSets.single().let { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y } }

    /** Taps the filter of a section's title and picks "daily" in the sheet it opens (shown under [tag]). */
    private fun pickDaily(report: ReportActivity, section: Int, tag: String) {
        report.findViewById<View>(section).findViewById<View>(R.id.llFilters).performClick()
        // The sheet is attached after the click rather than during it, so the helper waits for the
        // tagged fragment before reaching into its view.
        AppServer.await { report.supportFragmentManager.findFragmentByTag(tag) != null }
        report.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(R.id.rbDaily).performClick()
    }

    @Test
    fun theTotalsFollowThePeriodPickedInTheFilter() {
        AppServer.signIn("owner@example.com", "pemilik456")
        // Two payments today, 15.000 and 20.000, on top of the seeded 10.000 three days ago, give
        // every figure asserted below.
        pay(15000, "Nasi goreng")
        pay(20000, "Es teh")
        val report = openReport()
        // the skeleton stands in for the report until its figures arrive
        AppServer.await { report.findViewById<BarChartView>(R.id.bcvTransactionValue)?.findViewById<BarChart>(R.id.barChart)?.data != null }
        val chart = report.findViewById<BarChartView>(R.id.bcvTransactionValue).findViewById<BarChart>(R.id.barChart)
        val total = report.findViewById<View>(R.id.totalTransactionValue)
        val count = report.findViewById<View>(R.id.totalTransactionUnit)

        // monthly at first: a bar a day over the last 8 days, each the sum of the 30 days up to it
        assertEquals("Rp45.000", texts(total, R.id.tvValue).single())
        assertEquals("3", texts(count, R.id.tvValue).single())
        // Index 7 is today and index 4 is three days ago; the seeded payment enters every rolling
        // sum from its day on, and today's bar adds the two new payments: 10.000 + 35.000 =
        // 45.000.
        assertEquals(listOf(0f, 0f, 0f, 0f, 10000f, 10000f, 10000f, 45000f), bars(report))
        // The last bar's label is today's date in Indonesian day-month form, which shows the chart
        // ends on the current day.
        assertEquals(SimpleDateFormat("dd-MMM", Locale("in", "ID")).format(Date()), chart.xAxis.getFormattedLabel(7f))

        // the filter sheet: daily figures
        pickDaily(report, R.id.trvTransaction, "ReportFilterNoDateBottomSheetDialogFragment")
        // Daily figures count only today's payments: 15.000 + 20.000 = 35.000, from 2
        // transactions.
        assertEquals("Rp35.000", texts(total, R.id.tvValue).single())
        assertEquals("2", texts(count, R.id.tvValue).single())
        // Daily bars keep the seeded 10.000 on its own day only, drop the following days to 0, and
        // show 35.000 today.
        assertEquals(listOf(0f, 0f, 0f, 0f, 10000f, 0f, 0f, 35000f), bars(report))

        // the shops' sheet (period and date range): the first shop's daily figures
        val shops = report.findViewById<View>(R.id.rvShopList)
        // The shop list has its own filter, still monthly here: the first shop holds all 45.000
        // and the second shop has nothing.
        AppServer.await { texts(shops, R.id.tvTotalAmount) == listOf("Rp45.000", "Rp0") }
        // The shop section opens a different sheet, with a date range, found under its own tag.
        pickDaily(report, R.id.trvShop, "ReportFilterBottomSheetDialogFragment")
        AppServer.await { texts(shops, R.id.tvTotalAmount) == listOf("Rp35.000", "Rp0") }
    }

    @Test
    fun withoutTheAnalyticsRoleTheReportIsNotShown() {
        AppServer.signIn()
        val report = openReport()
        AppServer.await { report.findViewById<View>(R.id.clNoRolePermission).visibility == View.VISIBLE }
        // With the role missing, the chart has been given no data, so its data is still null.
        assertEquals(null, report.findViewById<BarChartView>(R.id.bcvTransactionValue).findViewById<BarChart>(R.id.barChart).data)
    }
}
