package transactionhistory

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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun filter() {
        AppServer.signIn()
        pay(15000, "Nasi goreng")
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.rvTransactionHistory)
        AppServer.await { (list?.adapter?.itemCount ?: 0) > 0 }
        home.findViewById<View>(R.id.tvFilter).performClick()
        AppServer.await { home.supportFragmentManager.findFragmentByTag("TransactionHistoryFilterFragment") != null }
        val f = home.supportFragmentManager.findFragmentByTag("TransactionHistoryFilterFragment") as DialogFragment
        AppServer.await { true }
        val d = f.dialog!!.window!!.decorView
        dump(d)
        val st = d.findViewById<RecyclerView>(R.id.rvTransactionStatus)
        st.getChildAt(5).performClick()
        d.findViewById<View>(R.id.btnFilterApply).performClick()
        AppServer.await { home.findViewById<View>(R.id.llEmptyTransactionState).visibility == View.VISIBLE }
        dump(home.window.decorView)
    }
}
