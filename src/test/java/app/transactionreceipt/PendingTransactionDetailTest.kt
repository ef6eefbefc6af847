/*
 * Opens an unpaid order's details through the shared details helper, checks the pending
 * description, then follows the check-status button to the pending screen. Robolectric does not
 * launch started activities itself, so the intent the button starts is taken from the shadow
 * activity and used to build TransactionDetailPendingActivity by hand. That screen loads its
 * milestones asynchronously, so the test waits for exactly two rows before reading the total and
 * the milestone texts.
 */
package app.transactionreceipt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailPendingActivity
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

/** An unpaid QR's details, opened from the history tab, and its pending screen. */
@RunWith(RobolectricTestRunner::class)
class PendingTransactionDetailTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun anUnpaidOrderOpensItsPendingDetails() {
        // details gives back the screen opened for the row named Kopi together with the merchant
        // transaction id it was opened with, which the check-status intent must carry.
        val (screen, id) = details("Kopi")
        assertEquals(screen.getString(R.string.transaction_detail_pending_description),
            texts(screen.window.decorView, R.id.tvTransactionDetailHeaderDescription).single())

        screen.findViewById<View>(R.id.btnTransactionDetailCheckStatus).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(id, intent.getStringExtra("MERCHANT_TRANS_ID"))
        val pending = Robolectric.buildActivity(TransactionDetailPendingActivity::class.java, intent).setup().get()
        val milestones = pending.findViewById<RecyclerView>(R.id.rvTransactionPendingMilestones)
        AppServer.await { milestones.childCount == 2 }
        assertEquals("Rp5.000", texts(pending.window.decorView, R.id.tvTransactionDetailTotalAmount).single())
        // The milestones are expected newest first: the processing step above the initial one.
        assertEquals(listOf(pending.getString(R.string.transaction_pending_milestone_process), pending.getString(R.string.transaction_pending_milestone_initial)),
            texts(milestones, R.id.tvTransactionPendingMilestones))
    }
}
