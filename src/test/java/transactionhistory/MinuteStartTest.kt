/*
 * instrumentedPackages has Robolectric instrument the threeten backport, so its clock is
 * Robolectric's. The test turns the summary flag on, signs in, opens the home page, waits for the
 * first tab's data, and checks that the summary's date text is present.
 */
package transactionhistory

import android.view.View
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppServer

/**
 * The home page opened in a minute's first second: the date library reads Robolectric's clock, which
 * starts at 0.1 s past midnight, so the history range is made at second 0.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["org.threeten.bp"])
class MinuteStartTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun theDaysSummaryShowsItsRange() {
        // The flag is written before the home page is built.
        flagOn("feature_transaction_summary")
        AppServer.signIn()
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        val summary = home.findViewById<View>(R.id.dtsvDailyTransactionSummary)
        // The wait is on the first tab fragment's own loaded flag rather than on any view.
        AppServer.await { home.firstTabFragment.isDataLoaded }
        // single() also requires the date view to be found exactly once and to be visible, since
        // texts skips hidden views.
        assertTrue(texts(summary, R.id.tvDailyTransactionDate).single().isNotEmpty())
    }
}
