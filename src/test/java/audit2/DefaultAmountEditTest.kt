package audit2

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cashier.defaultamount.ui.DefaultAmountFragment
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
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

/** The default amounts screen: a tapped amount opens the amount sheet on it, and the amount entered there replaces it. */
@RunWith(RobolectricTestRunner::class)
class DefaultAmountEditTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private fun amounts(screen: DefaultAmountActivity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.rvDefaultAmount)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDefaultAmount).text.toString() }
    }

    private fun open() = Robolectric.buildActivity(DefaultAmountActivity::class.java).setup().get()
        .also { screen -> AppServer.await { amounts(screen).isNotEmpty() } }

    @Test
    fun aTappedAmountIsEditedInTheSheetAndStaysEditedWhenTheScreenOpensAgain() {
        AppServer.signIn()
        val screen = open()
        val shown = amounts(screen)
        screen.findViewById<RecyclerView>(R.id.rvDefaultAmount).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<DefaultAmountFragment>().single()
        val field = sheet.requireView().findViewById<PaymentAmountFieldView>(R.id.etAmount).getEditText()!!
        assertEquals(shown[1], field.text.toString()) // the sheet starts on the tapped amount
        field.setText("12345")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppServer.await { amounts(screen)[1] == "Rp12.345" }
        assertEquals(listOf(shown[0], "Rp12.345") + shown.drop(2), amounts(open()))
    }
}
