package id.dana.food.cashierapp.dashboardreport

import android.view.View
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import transactionhistory.dump
import transactionhistory.pay

@RunWith(RobolectricTestRunner::class)
class DraftReportTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun report() {
        AppServer.signIn("owner@example.com", "pemilik456")
        pay(15000, "Nasi goreng")
        pay(20000, "Es teh")
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        home.findViewById<View>(R.id.hevReport).performClick()
        val intent = shadowOf(home).nextStartedActivity
        println("INTENT " + intent + " " + intent.extras)
        val r = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        try { AppServer.await { false } } catch (e: IllegalStateException) {}
        dump(r.window.decorView)
        val bc = r.findViewById<com.github.mikephil.charting.charts.BarChart>(R.id.bcvTransactionValue).findViewById<com.github.mikephil.charting.charts.BarChart>(R.id.barChart)
        println("BARS " + bc.data?.dataSets?.map { ds -> (0 until ds.entryCount).map { ds.getEntryForIndex(it).y } } + " " + (0..7).map { bc.xAxis.getFormattedLabel(it.toFloat()) })
    }
}
