/*
 * Opens a paid order's details through the shared details helper and checks the header, the
 * payment rows and the hidden check-status button. The payment list's titles and descriptions are
 * zipped into a map, so each expected value is looked up by its row title rather than by its
 * position. Clicking the collapse header reveals the amount list, which fills later, so the test
 * waits for a child before comparing.
 */
package app.transactionreceipt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import transactionhistory.details
import transactionhistory.rowOf
import transactionhistory.texts

/** A transaction's details, opened from its row on the home page's history tab. */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun aPaidOrderShowsItsDetails() {
        val (screen, id) = details("Nasi goreng")
        assertEquals(screen.getString(R.string.transaction_detail_success_description),
            texts(screen.window.decorView, R.id.tvTransactionDetailHeaderDescription).single())
        val payment = screen.findViewById<RecyclerView>(R.id.rvTransactionDetailPayment)
        // zip pairs the nth title with the nth description, for example Metode Pembayaran with
        // Balance, so texts must return both lists in the same row order.
        val rows = texts(payment, R.id.tvTransactionDetailPaymentItemTitle).zip(texts(payment, R.id.tvTransactionDetailPaymentItemDescription)).toMap()
        assertEquals("Balance", rows["Metode Pembayaran"])
        assertEquals(id, rows["ID Pesanan Merchant"])
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnTransactionDetailCheckStatus).visibility)

        // the payment details open below: what was paid
        screen.findViewById<View>(R.id.clTransactionDetailHideButton).performClick()
        val amounts = screen.findViewById<RecyclerView>(R.id.rvTransactionDetailAmount)
        AppServer.await { amounts.childCount > 0 }
        // The titles and descriptions are concatenated, so this matches only when the amount list
        // holds exactly one row: Harga with Rp15.000.
        assertEquals(listOf("Harga", "Rp15.000"), texts(amounts, R.id.tvTransactionDetailPaymentItemTitle) + texts(amounts, R.id.tvTransactionDetailPaymentItemDescription))
    }
}
