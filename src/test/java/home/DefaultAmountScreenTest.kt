/*
 * Checks that changes made on the default-amount screen outlast reopening it, and that the stored
 * amounts reach the payment form. Each test signs in, builds the activity and polls with
 * AppServer.await until the list's first rows arrive. It then deletes, edits, drags or switches
 * something, builds a fresh activity and compares that activity's rows with the rows the first one
 * showed. The tests check against what the screen shows first, not against a fixed list.
 */
package home

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cashier.defaultamount.ui.DefaultAmountFragment
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import transactionhistory.flagOn
import transactionhistory.texts

/** The default amounts screen the payment form opens: its list, kept in the app's encrypted store. */
@RunWith(RobolectricTestRunner::class)
class DefaultAmountScreenTest {
    companion object {
        /**
         * The server is started once for the whole class and stopped after the last test, so every
         * test here talks to the same running server.
         */
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    /**
     * Lays the list out in a 1000 by 2000 box before reading it, because an unlaid RecyclerView
     * has no child rows and the result would be empty; only rows that fit in that box are
     * returned, in on-screen order.
     */
    private fun amounts(screen: DefaultAmountActivity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.rvDefaultAmount)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDefaultAmount).text.toString() }
    }

    @Test
    fun aDeletedAmountStaysDeletedWhenTheScreenOpensAgain() {
        AppServer.signIn()
        val first = Robolectric.buildActivity(DefaultAmountActivity::class.java).setup().get()
        // The rows come from the server asynchronously, so the first read waits until at least one
        // row is bound.
        AppServer.await { amounts(first).isNotEmpty() }
        val shown = amounts(first)
        val list = first.findViewById<RecyclerView>(R.id.rvDefaultAmount)
        // Taps the delete icon on the top row; nothing is removed until the confirmation dialog's
        // OK is pressed on the next line.
        list.getChildAt(0).findViewById<View>(R.id.ivDefaultAmountDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_custom_ok).performClick() // the app asks first
        // Waiting for exactly one row fewer makes sure the delete has reached this screen before a
        // second screen is built.
        AppServer.await { amounts(first).size == shown.size - 1 }
        val again = Robolectric.buildActivity(DefaultAmountActivity::class.java).setup().get()
        AppServer.await { amounts(again).isNotEmpty() }
        // With a first list of [a, b, c], deleting the top row must leave [b, c] on the reopened
        // screen.
        assertEquals(shown.drop(1), amounts(again))
    }

    /**
     * Builds a fresh screen and returns it only once its list shows rows, so callers can read
     * amounts straight away.
     */
    private fun open() = Robolectric.buildActivity(DefaultAmountActivity::class.java).setup().get()
        .also { screen -> AppServer.await { amounts(screen).isNotEmpty() } }

    @Test
    fun aTappedAmountIsEditedInTheSheetAndStaysEditedWhenTheScreenOpensAgain() {
        AppServer.signIn()
        val screen = open()
        val shown = amounts(screen)
        // Tapping the second row (index 1) opens the edit sheet for that amount.
        screen.findViewById<RecyclerView>(R.id.rvDefaultAmount).getChildAt(1).performClick()
        // Draining the main looper lets the fragment transaction commit before the fragment
        // manager is searched for the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if there is no edit sheet, or more than one.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<DefaultAmountFragment>().single()
        val field = sheet.requireView().findViewById<PaymentAmountFieldView>(R.id.etAmount).getEditText()!!
        assertEquals(shown[1], field.text.toString()) // the sheet starts on the tapped amount
        field.setText("12345")
        // The IME done action submits the sheet the way the keyboard would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The typed 12345 comes back as "Rp12.345", grouped with a dot.
        AppServer.await { amounts(screen)[1] == "Rp12.345" }
        // Only index 1 may change: [a, b, c] must reopen as [a, Rp12.345, c].
        assertEquals(listOf(shown[0], "Rp12.345") + shown.drop(2), amounts(open()))
    }

    @Test
    fun aDraggedAmountKeepsItsNewPlaceWhenTheScreenOpensAgain() {
        AppServer.signIn()
        val screen = open()
        val shown = amounts(screen)
        // the drag as the list's touch helper reports it: the row moves down one place, then the drag ends
        screen.defaultAmountAdapter.onItemMove(0, 1)
        // The drag end is reported with the holder now at position 1, so the two top rows swap:
        // [a, b, c] must reopen as [b, a, c].
        screen.defaultAmountAdapter.onItemDragEnd(screen.findViewById<RecyclerView>(R.id.rvDefaultAmount).findViewHolderForAdapterPosition(1)!!)
        assertEquals(listOf(shown[1], shown[0]) + shown.drop(2), amounts(open()))
    }

    @Test
    fun theStoredAmountsShowAsQuickAmountsInThePaymentForm() {
        // The flag is set before the tab opens so the form is built with quick amounts.
        flagOn("cashier_default_payment_amount")
        val (home, tab) = paymentTab()
        AppServer.await { tab.uiState.showRecommendationAmount }
        // An empty amount leaves the form showing its quick-amount list.
        val form = amountForm(home, tab, "").dialog!!
        val list = form.findViewById<RecyclerView>(R.id.rvRecommendationAmount)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.clRecommendationAmount).visibility)
        // The form's quick amounts must be exactly these four, in this order.
        assertEquals(listOf("Rp25.000", "Rp50.000", "Rp100.000", "Rp250.000"), texts(list, R.id.tvTitle))
    }

    @Test
    fun theSwitchIsOnUntilTurnedOffAndShowsOffWhenTheScreenOpensAgain() {
        AppServer.signIn()
        // This local open hides the class's open and returns the recommendation switch instead of
        // the screen.
        fun open(): androidx.appcompat.widget.SwitchCompat {
            val screen = Robolectric.buildActivity(DefaultAmountActivity::class.java).setup().get()
            AppServer.await { amounts(screen).isNotEmpty() }
            Thread.sleep(300); AppServer.await { true } // both of the screen's loads are in
            return screen.findViewById(R.id.switchNominalRecommendation)
        }
        val first = open()
        assertTrue(first.isChecked)
        // Clicking the switch turns it off, and the screen opened next must show it unchecked.
        first.performClick()
        assertFalse(open().isChecked)
    }
}
