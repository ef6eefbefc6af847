/*
 * Drives a real login on the login screen against the server that AppServer starts, and checks
 * that the Mixpanel alias is made at that point and not before. Before the login the stored alias
 * flag is false. After the button click the test waits until the login screen has started its next
 * activity, then expects the flag to be set and the distinct id to equal the server's user id.
 */
package analytics

import android.view.View
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/**
 * The analytics identity: the Application starts Mixpanel anonymous (no alias); a login on the
 * login screen makes the one alias to the cashier's user id before the home page opens.
 */
@RunWith(RobolectricTestRunner::class)
class AliasManagerTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun loginAliasesTheCashierOnce() {
        val preferences = MixpanelPreferences(AppServer.app())
        assertFalse(preferences.aliasExists)

        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.findViewById<TextFieldView>(R.id.etEmail).getEditText().setText("kasir@example.com")
        a.findViewById<TextFieldView>(R.id.etPassword).getEditText().setText("rahasia123")
        a.findViewById<View>(R.id.btnLogin).performClick()
        // peekNextStartedActivity leaves the started intent in place, so polling it does not
        // consume it; the wait ends once login has navigated on, and by then the alias is expected
        // to exist.
        AppServer.await { shadowOf(a).peekNextStartedActivity() != null }

        assertTrue(preferences.aliasExists)
        assertEquals("user-101", MixpanelHelper.getMixpanel()!!.distinctId)
    }
}
