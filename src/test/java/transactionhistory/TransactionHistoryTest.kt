/*
 * Runs Robolectric tests of the home page's transaction list, daily summary and row clicks against
 * AppServer. The first test turns on feature_transaction_summary and reads the list that
 * homeAfterPayments gives back. The second opens the payment tab before it builds
 * HomePageActivity, then looks for rows with a Rp0 amount.
 */
package transactionhistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import home.paymentTab
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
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

/**
 * The home page's history tab against the stand-in server: the day's transactions under a date
 * header, the unpaid QR marked in process, the day's paid total above them, and a row opens its details;
 * the shop's own code, shown on the payment tab, is no payment in it.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun theListShowsWhatWasPaidAndARowOpensItsDetails() {
        flagOn("feature_transaction_summary")
        val (home, list) = homeAfterPayments()

        assertEquals(1, texts(list, R.id.tvTransactionHistoryHeader).size)
        // Titles and amounts are zipped by position, which ties each amount to its own row, and
        // toMap makes the order of the rows irrelevant.
        assertEquals(mapOf("Nasi goreng" to "Rp15.000", "Es teh" to "Rp20.000", "Kopi" to "Rp5.000"),
            texts(list, R.id.tvTransactionHistoryTitle).zip(texts(list, R.id.tvTransactionHistoryAmount)).toMap())
        // only the QR nobody has paid yet is marked as in process
        assertEquals(listOf(home.getString(R.string.transaction_order_status_processing)), texts(list, R.id.tvTransactionOrderStatus))

        // the day's summary above the list: what was paid today
        val summary = home.findViewById<View>(R.id.dtsvDailyTransactionSummary)
        AppServer.await { texts(summary, R.id.tvDailyTransactionAmount).singleOrNull()?.isNotEmpty() == true }
        // 35.000 is 15.000 + 20.000, so the Kopi row's 5.000 is not counted; the summary amount
        // has no Rp prefix, unlike the rows.
        assertEquals("35.000", texts(summary, R.id.tvDailyTransactionAmount).single())

        val row = rowOf(list, "Es teh")
        row.performClick()
        // nextStartedActivity only hands back the intent the click started, so the detail screen
        // itself is never created here.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(TransactionDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(texts(row, R.id.tvTransactionHistoryId).single(), "ID: " + opened.getStringExtra("MERCHANT_TRANS_ID"))
    }

    @Test
    fun theShopsCodeOnThePaymentTabIsNoRowInTheHistory() {
        val tab = paymentTab().second
        AppServer.await { tab.requireView().findViewById<QrisView>(R.id.qvStatic).loading } // the shop's code, without an amount
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        // Without this wait an empty list would pass as well; once isDataLoaded holds, finding no
        // Rp0 amount means the shop's code made no row.
        AppServer.await { home.firstTabFragment.isDataLoaded }
        AppServer.await { true } // its rows laid out
        assertEquals(emptyList<String>(), texts(home.findViewById(R.id.rvTransactionHistory), R.id.tvTransactionHistoryAmount).filter { it == "Rp0" })
    }
}
