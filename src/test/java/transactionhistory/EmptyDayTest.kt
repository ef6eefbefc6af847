/*
 * Opens HomePageActivity with its own AppServer for this class and waits for the history tab's
 * empty state. It then records a payment through the app's API and calls the SwipeRefreshLayout's
 * listener directly, read from its private mListener field. Finally it checks that the new row
 * appears with its amount.
 */
package transactionhistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The home page's history tab on a day with no payments yet (its own server, so no other test's payments). */
@RunWith(RobolectricTestRunner::class)
class EmptyDayTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun aPullToRefreshAfterTheDaysFirstPaymentListsIt() {
        AppServer.signIn()
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.rvTransactionHistory)
        // Waiting for the empty view ensures the first load finished before the payment, so the
        // new row can only come from the refresh.
        AppServer.await { home.findViewById<View>(R.id.llEmptyTransactionState).visibility == View.VISIBLE }
        // pay blocks until the payment call returns, so the refresh below finds the payment.
        pay(15000, "Nasi goreng")
        // pull to refresh: the layout calls its listener once the spinner's animation ends (no frames are drawn under Robolectric)
        val pull = home.findViewById<SwipeRefreshLayout>(R.id.srlTransaction)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Two children means the list's header plus the one payment row.
        AppServer.await { list.visibility == View.VISIBLE && list.childCount == 2 }
        // The row shows the amount with a dot as the thousands separator, so 15000 is shown as
        // Rp15.000.
        assertEquals(listOf("Rp15.000"), texts(rowOf(list, "Nasi goreng"), R.id.tvTransactionHistoryAmount))
    }
}
