/*
 * Opens the PIN login screen for the signed-in cashier, opens the PIN sheet from its sign-in
 * button and long-presses the PIN input. The check is that the field keeps the cursor at the end
 * of its text and selects nothing, even after the cursor was moved to the start.
 */
package login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import id.dana.food.cashierapp.pin.richView.InputPinView
import id.dana.food.cashierapp.pinLogin.presentation.PinLoginActivity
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

/** The PIN field of the PIN login sheet, as the cashier handles it. */
@RunWith(RobolectricTestRunner::class)
class PinFieldTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun longPressKeepsTheCursorAtTheEndAndSelectsNothing() {
        AppServer.signIn()
        val intent = Intent(AppServer.app(), PinLoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val a = Robolectric.buildActivity(PinLoginActivity::class.java, intent).setup().get()
        // The screen fills in the signed-in e-mail after a load, so the sign-in button is used
        // only once the e-mail shows.
        AppServer.await { a.findViewById<TextView>(R.id.tvEmailAutoFill).text.toString() == "kasir@example.com" }
        a.findViewById<View>(R.id.btnSignIn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = a.supportFragmentManager.findFragmentByTag("InputPinBottomSheetFragment") as DialogFragment
        val pin = sheet.requireView().findViewById<InputPinView>(R.id.inputPin).editText!!

        pin.setText("135")
        pin.setSelection(0)
        pin.performLongClick()
        // Three digits are typed and the cursor is put at 0. Both selection ends then read 3, so
        // the long press moved the cursor to the end and selected no range.
        assertEquals(3, pin.selectionStart)
        assertEquals(3, pin.selectionEnd)
    }
}
