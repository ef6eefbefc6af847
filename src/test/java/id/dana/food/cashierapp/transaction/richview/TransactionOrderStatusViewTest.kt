package id.dana.food.cashierapp.transaction.richview

import android.view.View
import android.widget.TextView
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransactionOrderStatusViewTest {

    @Test
    fun aPendingOrderShowsTheProcessingBadgeAndAPaidOneNone() {
        val app = RuntimeEnvironment.getApplication()
        val view = TransactionOrderStatusView(app)
        val label = view.findViewById<TextView>(R.id.tvTransactionOrderStatus)

        view.updateStatus("PREPARE")
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(app.getString(R.string.transaction_order_status_processing), label.text.toString())

        view.updateStatus("SUCCESS")
        assertEquals(View.GONE, view.visibility)
    }
}
