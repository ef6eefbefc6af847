/*
 * Runs the PIN login screen as it is opened after a sign-in, with NEW_TASK and CLEAR_TASK, and
 * then works its bottom sheets. open waits until the screen shows the signed-in e-mail. sheet runs
 * the main looper so that a just-shown sheet can be found by its tag. One test types PINs into the
 * PIN sheet and reads its warning; the other goes from the PIN sheet to the forgot-PIN sheet and
 * logs in with the password instead.
 */
package login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.cashierapp.homepage.HomePageActivity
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

/** The PIN login screen, opened as the session-expiry receiver opens it for an account with a PIN. */
@RunWith(RobolectricTestRunner::class)
class PinLoginScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private fun open(): PinLoginActivity {
        // Signing in first gives the screen an account whose e-mail it can show.
        AppServer.signIn()
        val intent = Intent(AppServer.app(), PinLoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val a = Robolectric.buildActivity(PinLoginActivity::class.java, intent).setup().get()
        AppServer.await { a.findViewById<TextView>(R.id.tvEmailAutoFill).text.toString() == "kasir@example.com" }
        return a
    }

    private fun sheet(a: PinLoginActivity, tag: String): DialogFragment {
        // Showing a sheet is a fragment transaction, and it runs only when the looper does.
        shadowOf(Looper.getMainLooper()).idle()
        return a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    @Test
    fun weakAndWrongPinsShowTheirMessagesAndTheRightOneOpensHome() {
        val a = open()
        a.findViewById<View>(R.id.btnSignIn).performClick()
        val pin = sheet(a, "InputPinBottomSheetFragment").requireView().findViewById<InputPinView>(R.id.inputPin)
        val warning = pin.findViewById<TextView>(R.id.tvWarning)

        pin.editText!!.setText("111111")
        // A PIN made of one repeated digit is refused on the field at once, with no wait and no
        // server call.
        assertEquals(a.getString(R.string.pin_error_repeat), warning.text.toString())
        pin.editText!!.setText("246813")
        // Waits first for the repeat warning to go and then for new text, so the old warning is
        // not taken for the server's answer.
        AppServer.await { warning.text.toString() != a.getString(R.string.pin_error_repeat) }
        AppServer.await { warning.text.isNotEmpty() }
        // The expected text is a literal string rather than one of the app's string resources.
        assertEquals("Email or PIN is incorrect", warning.text.toString())

        // The right PIN for this cashier leads to the home page.
        pin.editText!!.setText("130597")
        AppServer.await { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(HomePageActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun forgotPinLogsInWithThePassword() {
        val a = open()
        a.findViewById<View>(R.id.btnSignIn).performClick()
        // The forgot-PIN link on the PIN sheet opens a second sheet with its own tag.
        sheet(a, "InputPinBottomSheetFragment").requireView().findViewById<View>(R.id.tvForgetPin).performClick()
        val forget = sheet(a, "ForgetPinBottomSheetFragment").requireView()
        forget.findViewById<TextFieldView>(R.id.etEmail).getEditText().setText("kasir@example.com")
        forget.findViewById<TextFieldView>(R.id.etPassword).getEditText().setText("rahasia123")
        // Logging in with e-mail and password from this sheet also leads to the home page.
        forget.findViewById<View>(R.id.btnLogin).performClick()
        AppServer.await { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(HomePageActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }
}
