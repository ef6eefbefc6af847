/*
 * Exercises the create and cancel payment forms that WelriNoActivity opens. answer clicks a button
 * on the entry screen and builds the activity it started. It then types each id and text pair into
 * the matching TextFieldView, confirms, and returns the result field's text once that text is
 * final. form parses that text as a JSON object. The cancel takes its original partner reference
 * number from the create answer and is checked against the create answer's reference number, so
 * the two calls must run in that order.
 */
package cashin

import android.content.Intent
import android.view.View
import app.network.error.ErrorBodyException
import com.google.gson.JsonParser
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.cashierapp.welrino.presentation.CancelPaymentActivity
import id.dana.food.cashierapp.welrino.presentation.CreatePaymentActivity
import id.dana.food.cashierapp.welrino.presentation.WelriNoActivity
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

/** Over-the-counter cash-out from the settings' entry: a payment created on its form, then cancelled on the other; one the server refuses shows its error. */
@RunWith(RobolectricTestRunner::class)
class CashOutTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private fun type(a: android.app.Activity, id: Int, text: String) =
        a.findViewById<TextFieldView>(id).getEditText().setText(text)

    /** Opens the form [button] leads to, fills [fields] and confirms; what the result field then shows. */
    private fun <T : android.app.Activity> answer(entry: WelriNoActivity, button: Int, type: Class<T>, vararg fields: Pair<Int, String>): String {
        entry.findViewById<View>(button).performClick()
        val a = Robolectric.buildActivity(type, shadowOf(entry).nextStartedActivity).setup().get()
        fields.forEach { (id, text) -> type(a, id, text) }
        a.findViewById<View>(R.id.btn_confirm).performClick()
        val result = a.findViewById<TextFieldView>(R.id.etResult)
        // The wait skips both an empty field and the Loading text, so only the final answer is
        // returned.
        AppServer.await { result.getText().let { it.isNotEmpty() && it != "Loading" } }
        return result.getText()
    }

    /** The same, the answer's JSON. */
    private fun <T : android.app.Activity> form(entry: WelriNoActivity, button: Int, type: Class<T>, vararg fields: Pair<Int, String>) =
        JsonParser.parseString(answer(entry, button, type, *fields)).asJsonObject

    private fun entry(): WelriNoActivity {
        AppServer.signIn()
        return Robolectric.buildActivity(WelriNoActivity::class.java, Intent(AppServer.app(), WelriNoActivity::class.java)).setup().get()
    }

    @Test
    fun createdCashOutCanBeCancelled() {
        val entry = entry()

        val created = form(entry, R.id.btn_create_payment, CreatePaymentActivity::class.java,
            R.id.etPhoneNumber to "628111111111", R.id.etAmount to "50000", R.id.etOtp to "246810")
        assertEquals("Cash out to Budi", created.get("description").asString)

        val cancelled = form(entry, R.id.btn_cancel_payment, CancelPaymentActivity::class.java,
            R.id.etOriginalPartnerReferenceNo to created.get("partnerReferenceNo").asString,
            R.id.etPhoneNumber to "628111111111", R.id.etReason to "customer left", R.id.etAmount to "50000")
        assertEquals("2004600", cancelled.get("responseCode").asString)
        // This ties the cancel to the created payment: its originalReferenceNo must equal the
        // referenceNo from the create answer.
        assertEquals(created.get("referenceNo").asString, cancelled.get("originalReferenceNo").asString)
    }

    @Test
    fun aWrongOtpShowsTheServersRefusal() {
        val shown = answer(entry(), R.id.btn_create_payment, CreatePaymentActivity::class.java,
            R.id.etPhoneNumber to "628111111111", R.id.etAmount to "50000", R.id.etOtp to "135790")
        // A refusal is shown as class name, colon and message, as Throwable.toString gives them;
        // only the first line is compared, so any later lines are ignored.
        assertEquals(ErrorBodyException::class.java.name + ": The OTP is incorrect", shown.lines().first())
    }
}
