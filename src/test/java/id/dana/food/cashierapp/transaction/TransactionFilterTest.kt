package id.dana.food.cashierapp.transaction

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun theFilterNarrowsTheListAndNoMatchShowsTheEmptyState() {
        val (home, list) = homeAfterPayments()

        filterByStatus(home, "Berhasil")
        AppServer.await { list.childCount == 3 }
        assertEquals(setOf("Nasi goreng", "Es teh"), texts(list, R.id.tvTransactionHistoryTitle).toSet())

        filterByStatus(home, "Ditutup")
        val empty = home.findViewById<View>(R.id.llEmptyTransactionState)
        AppServer.await { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
    }

    /** Opens the filter sheet from the home page, picks the status and applies it. */
    private fun filterByStatus(home: HomePageActivity, status: String) {
        home.findViewById<View>(R.id.tvFilter).performClick()
        AppServer.await { home.supportFragmentManager.findFragmentByTag("TransactionHistoryFilterFragment")?.isResumed == true }
        val sheet = (home.supportFragmentManager.findFragmentByTag("TransactionHistoryFilterFragment") as DialogFragment).requireView()
        val statuses = sheet.findViewById<RecyclerView>(R.id.rvTransactionStatus)
        (0 until statuses.childCount).map { statuses.getChildAt(it) }.single { texts(it, R.id.tvTitle) == listOf(status) }.performClick()
        sheet.findViewById<View>(R.id.btnFilterApply).performClick()
    }
}
