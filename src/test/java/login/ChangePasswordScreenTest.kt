/*
 * Runs the change-password screen through three submissions, each on a fresh screen built by
 * submit. The first new password fails the screen's own format check, the second attempt has an
 * old password the server refuses, and the third succeeds. A final login with the new password
 * shows that the signed-in cashier's password really changed.
 */
package login

import android.content.Intent
import android.view.View
import android.widget.TextView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.cashierapp.changePassword.presentation.ChangePasswordActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.AppServer

/** Changing the password from the settings screen (its openScreen intent). */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private fun field(a: ChangePasswordActivity, id: Int) = a.findViewById<TextFieldView>(id)
    /**
     * Reads the text that the TextFieldView with this id shows in its tvWarning child.
     */
    private fun warning(a: ChangePasswordActivity, id: Int) = field(a, id).findViewById<TextView>(R.id.tvWarning).text.toString()

    /**
     * Builds a new screen on each call so no warning carries over from the last one; the
     * confirmation defaults to the new password, so only the old and new checks are exercised.
     */
    private fun submit(old: String, new: String, confirm: String = new): ChangePasswordActivity {
        val a = Robolectric.buildActivity(ChangePasswordActivity::class.java,
            Intent(AppServer.app(), ChangePasswordActivity::class.java)).setup().get()
        field(a, R.id.etPasswordOld).getEditText().setText(old)
        field(a, R.id.etPasswordNew).getEditText().setText(new)
        field(a, R.id.etPasswordConfirmation).getEditText().setText(confirm)
        a.findViewById<View>(R.id.btnChangePassword).performClick()
        return a
    }

    @Test
    fun weakOrWrongPasswordsShowTheAppsMessagesThenTheChangeIsMade() {
        AppServer.signIn()
        var a = submit("rahasia123", "lemah123")
        // Asserted without waiting, so the format check runs during the click itself, before any
        // server call.
        assertEquals(a.getString(R.string.label_password_error_format), warning(a, R.id.etPasswordNew))

        a = submit("salah1234", "Baru12345")
        // The wrong-old-password warning depends on the server's reply, so the looper runs until
        // it appears.
        AppServer.await { warning(a, R.id.etPasswordOld).isNotEmpty() }
        assertEquals(a.getString(R.string.label_password_error), warning(a, R.id.etPasswordOld))

        a = submit("rahasia123", "Baru12345")
        AppServer.await { a.isFinishing }
        assertEquals(a.getString(R.string.label_change_password_success),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_custom_toast).text.toString())
        // blockingGet returns the login's error or null, so null here means the server now accepts
        // the new password.
        assertNull(AppServer.app().getComponent().getCashierRepository().login("kasir@example.com", "Baru12345").blockingGet())
    }
}
