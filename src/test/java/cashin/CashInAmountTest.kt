package cashin

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cash-in amount field: an empty amount is refused with the app's own minimum-amount message. */
@RunWith(RobolectricTestRunner::class)
class CashInAmountTest {

    @Test
    fun emptyAmountShowsTheMinimumMessage() {
        val field = PaymentAmountFieldView(ApplicationProvider.getApplicationContext())

        assertFalse(field.validateAmount())
        val error = field.findViewById<TextView>(R.id.tvErrorCurrency)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Minimal Rp1", error.text.toString())
    }
}
