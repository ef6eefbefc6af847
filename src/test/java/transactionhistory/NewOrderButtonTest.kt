/*
 * Starts from the home page with two paid orders and one unpaid QR, takes a new payment, and
 * announces it with a local broadcast. It then checks that the new-order button appears, and that
 * tapping it reloads the list with the new row and hides the button again.
 */
package transactionhistory

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The history tab's new-order button: a new order announced on the device shows it, and its tap brings the order into the list. */
@RunWith(RobolectricTestRunner::class)
class NewOrderButtonTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun aNewOrderShowsTheButtonAndItsTapListsTheOrder() {
        // homeAfterPayments returns once the list holds its header and three rows.
        val (home, list) = homeAfterPayments()
        val button = home.findViewById<View>(R.id.btnNewOrder)
        assertEquals(View.GONE, button.visibility)

        pay(7000, "Roti")
        // as the push receiver passes a new order on (again while a reload of the history that was still on its way hides the button)
        AppServer.await {
            // LocalBroadcastManager delivers only within this process, the same way the push
            // receiver passes orders on inside the app.
            LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("NEW_ORDER_ACTION").putExtra("TRANSACTION_ID", "x"))
            button.visibility == View.VISIBLE
        }

        button.performClick()
        // Five children means the header, the three earlier rows and the new Roti payment.
        AppServer.await { list.childCount == 5 }
        assertEquals(listOf("Rp7.000"), texts(rowOf(list, "Roti"), R.id.tvTransactionHistoryAmount))
        // The tap also hides the button again.
        assertEquals(View.GONE, button.visibility)
    }
}
