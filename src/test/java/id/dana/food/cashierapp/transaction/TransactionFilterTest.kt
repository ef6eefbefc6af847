/*
 * Drives the transaction-history filter sheet from the home page. One test applies status filters
 * to the list that homeAfterPayments builds: the rows narrow, a status with no match swaps the
 * list for the empty state while the filter entry stays reachable, and widening brings every row
 * back. The other test picks today on the sheet's calendar for the start and end date rows and
 * checks the date each row then shows. Both helpers open the sheet afresh and wait for the tagged
 * fragment to be resumed before touching its views.
 */
package id.dana.food.cashierapp.transaction

import android.view.View
import android.widget.TextView
import id.dana.food.baseui.richview.calendarView.DanaCalendarView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import util.common.AppLocale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer
import transactionhistory.homeAfterPayments
import transactionhistory.texts

/** The history tab's filter sheet (TransactionHistoryFilterFragment), opened from the home page. */
@RunWith(RobolectricTestRunner::class)
class TransactionFilterTest {
    companion object {
        /**
         * One server serves the whole class, so both tests see the same data, and the counts below
         * depend on what homeAfterPayments creates.
         */
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun theFilterNarrowsTheListAndNoMatchShowsTheEmptyStateBesideTheFilter() {
        val (home, list) = homeAfterPayments()

        filterByStatus(home, "Berhasil")
        // The titles are compared as a set, so repeated titles among the three rows count once.
        AppServer.await { list.childCount == 3 }
        assertEquals(setOf("Nasi goreng", "Es teh"), texts(list, R.id.tvTransactionHistoryTitle).toSet())

        filterByStatus(home, "Ditutup")
        val empty = home.findViewById<View>(R.id.llEmptyTransactionState)
        // The empty state appears after the filter is applied rather than at once, hence the wait.
        AppServer.await { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)

        // the filter entry stays, so the filter can be widened again and the rows come back
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvFilter).visibility)
        filterByStatus(home, "Semua")
        // "Semua" removes the status filter, so the list must show again with all four rows.
        AppServer.await { list.visibility == View.VISIBLE && list.childCount == 4 }
    }

    @Test
    fun theDateRowsPickTheRangeOnTheCalendar() {
        AppServer.signIn()
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tvFilter).performClick()
        // The test waits for isResumed, not just presence, so the sheet's view exists before
        // requireView is called.
        AppServer.await { home.supportFragmentManager.findFragmentByTag("TransactionHistoryFilterFragment")?.isResumed == true }
        val sheet = (home.supportFragmentManager.findFragmentByTag("TransactionHistoryFilterFragment") as DialogFragment).requireView()
        // Formatted in the app's locale, so month names match the ones the sheet prints.
        val today = SimpleDateFormat("dd MMM yyyy", AppLocale.locale).format(Date())

        pickToday(sheet, R.id.llStartDate)
        assertEquals(today, sheet.findViewById<TextView>(R.id.tvStartDate).text.toString())
        pickToday(sheet, R.id.llEndDate)
        assertEquals(today, sheet.findViewById<TextView>(R.id.tvEndDate).text.toString())
    }

    /** Taps the date [row], picks today on the calendar it opens and confirms; the calendar closes. */
    private fun pickToday(sheet: View, row: Int) {
        sheet.findViewById<View>(row).performClick()
        val calendar = sheet.findViewById<DanaCalendarView>(R.id.dcvCalendar)
        // Running the posted work is what brings up the calendar the click opened.
        ShadowLooper.idleMainLooper()
        assertTrue(calendar.isShown)
        // Calendar items are matched by exact millis, so today's midnight in the default zone is
        // needed; a miss gives -1 and makes the view-holder lookup below fail.
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val day = calendar.calendarAdapter.items!!.indexOfFirst { it.calendar.timeInMillis == midnight.timeInMillis }
        val days = calendar.findViewById<RecyclerView>(R.id.rvCalendarDate)
        days.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        days.layout(0, 0, 700, 4000)  // the sheet's window is not laid out under Robolectric; every week's row fits
        // Only laid-out positions have a view holder, so the manual layout above is what keeps
        // this lookup from returning null.
        days.findViewHolderForAdapterPosition(day)!!.itemView.performClick()
        calendar.findViewById<View>(R.id.btnConfirm).performClick()
        ShadowLooper.idleMainLooper()
        // Confirming closes the calendar again, which leaves the sheet ready for the next date
        // row.
        assertFalse(calendar.isShown)
    }

    /** Opens the filter sheet from the home page, picks the status and applies it. */
    private fun filterByStatus(home: HomePageActivity, status: String) {
        home.findViewById<View>(R.id.tvFilter).performClick()
        AppServer.await { home.supportFragmentManager.findFragmentByTag("TransactionHistoryFilterFragment")?.isResumed == true }
        val sheet = (home.supportFragmentManager.findFragmentByTag("TransactionHistoryFilterFragment") as DialogFragment).requireView()
        // The status is picked by its row's title among the rows laid out; single fails if the
        // title is missing or appears twice.
        val statuses = sheet.findViewById<RecyclerView>(R.id.rvTransactionStatus)
        (0 until statuses.childCount).map { statuses.getChildAt(it) }.single { texts(it, R.id.tvTitle) == listOf(status) }.performClick()
        // The status takes effect only through the apply button, so each call reopens the sheet
        // and applies again.
        sheet.findViewById<View>(R.id.btnFilterApply).performClick()
    }
}
