/*
 * Runs the change-password screen against a server started from a LoginTest.seedWith seed in which
 * accessTokenSeconds is 2. The aim is to see how the app's session handling treats its calls.
 * changePassword only fills the fields, and each test clicks at the moment it needs: after the
 * token has run out, or after the server has dropped every session. The two tests use different
 * accounts, so the password one of them changes on the shared server does not affect the other.
 */
package login

import android.content.Intent
import android.view.View
import android.widget.TextView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.cashierapp.changePassword.presentation.ChangePasswordActivity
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
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import server.LoginTest

/**
 * The sign-in session behind a screen's calls: an access token that ran out is renewed on the way,
 * a session the server has ended sends the user back to log in.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start(LoginTest.seedWith("accessTokenSeconds", 2)) }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private fun changePassword(old: String, new: String): ChangePasswordActivity {
        val a = Robolectric.buildActivity(ChangePasswordActivity::class.java,
            Intent(AppServer.app(), ChangePasswordActivity::class.java)).setup().windowFocusChanged(true).get()
        a.findViewById<TextFieldView>(R.id.etPasswordOld).getEditText().setText(old)
        a.findViewById<TextFieldView>(R.id.etPasswordNew).getEditText().setText(new)
        a.findViewById<TextFieldView>(R.id.etPasswordConfirmation).getEditText().setText(new)
        return a
    }

    @Test
    fun expiredAccessTokenIsRenewedAndTheCallGoesThrough() {
        AppServer.signIn("owner@example.com", "pemilik456")
        val a = changePassword("pemilik456", "Baru12345")
        // 2.5 s is longer than the 2-second setting, so the click below starts with an expired
        // access token.
        Thread.sleep(2500)
        a.findViewById<View>(R.id.btnChangePassword).performClick()
        AppServer.await { a.isFinishing }
        // signIn blocks on the login and throws if it fails, so the test passes only if the server
        // took the new password.
        AppServer.signIn("owner@example.com", "Baru12345")
    }

    @Test
    fun endedSessionShowsTheMessageThenOpensPinLogin() {
        AppServer.signIn()
        val a = changePassword("rahasia123", "Lain12345")
        // With the sessions gone on the server, neither the access token nor the refresh token is
        // accepted on the next call.
        AppServer.endSessions()
        a.findViewById<View>(R.id.btnChangePassword).performClick()

        AppServer.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.summary) != null }
        assertEquals(a.getString(R.string.session_expired),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.summary).text.toString())
        val app = shadowOf(AppServer.app())
        AppServer.await { app.peekNextStartedActivity() != null }
        val next = app.nextStartedActivity
        assertEquals(PinLoginActivity::class.java.name, next.component?.className)
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the PIN login opens as a new task
        // with the earlier screens cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }
}
