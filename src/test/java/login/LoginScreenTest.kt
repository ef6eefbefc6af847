/*
 * Runs the login screen end to end against the server the class starts. Each test builds a fresh
 * LoginActivity, fills the e-mail and password TextFieldViews through logIn and clicks login.
 * Success shows up as the started home page, and failures as the text in a field's tvWarning. The
 * forgot-password link opens a bottom sheet whose submission ends in a dialog naming the address.
 */
package login

import android.view.View
import android.widget.TextView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServer

/** The login screen: e-mail and password go to the server; a good login opens the home page. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private fun warning(field: TextFieldView) = field.findViewById<TextView>(R.id.tvWarning).text.toString()

    private fun logIn(email: String, password: String): LoginActivity {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.findViewById<TextFieldView>(R.id.etEmail).getEditText().setText(email)
        a.findViewById<TextFieldView>(R.id.etPassword).getEditText().setText(password)
        a.findViewById<View>(R.id.btnLogin).performClick()
        return a
    }

    @Test
    fun goodLoginOpensTheHomePage() {
        val a = logIn("kasir@example.com", "rahasia123")
        // Peeking leaves the intent queued, so nextStartedActivity on the next line still gets it.
        AppServer.await { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(HomePageActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun wrongPasswordShowsTheAppsMessage() {
        val a = logIn("kasir@example.com", "salah123")
        val password = a.findViewById<TextFieldView>(R.id.etPassword)
        // The error comes back from the server, so the looper runs until the warning is set.
        AppServer.await { warning(password).isNotEmpty() }
        assertEquals(a.getString(R.string.error_message), warning(password))
        // No activity was started, so a wrong password keeps the user on the login screen.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyCall() {
        val a = logIn("", "")
        // Checked with no wait, because both empty-field warnings are set during the click.
        assertEquals(a.getString(R.string.error_email), warning(a.findViewById(R.id.etEmail)))
        assertEquals(a.getString(R.string.error_password), warning(a.findViewById(R.id.etPassword)))
    }

    @Test
    fun forgotPasswordSendsTheResetLink() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.findViewById<View>(R.id.tvForgetPassword).performClick()
        // Lets the fragment transaction that shows the reset sheet run before the sheet is looked
        // up by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = a.supportFragmentManager.findFragmentByTag("ResetPasswordBottomSheet")!!
        sheet.requireView().findViewById<TextFieldView>(R.id.etEmail).getEditText().setText("kasir@example.com")
        sheet.requireView().findViewById<View>(R.id.btnResetPassword).performClick()
        // The success dialog appears only after the server answers, and its summary text is what
        // gets compared.
        AppServer.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.summary) != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.summary).text.toString()
        // The expected message is the resource text, then a space, then the e-mail that was typed.
        assertEquals(a.getString(R.string.forget_password_success) + " kasir@example.com", message)
    }
}
