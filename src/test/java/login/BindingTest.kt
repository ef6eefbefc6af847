/*
 * Binds an account from the binding screen and then unbinds it from settings, against the server
 * AppServer runs for the class. The first half types a phone number and waits for the app to start
 * the web page for the authorize step. It then closes that page and expects the binding screen to
 * finish. The second half opens the bound-account sheet through the settings action, confirms the
 * unbind and checks the success toast.
 */
package login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.auth2.BindedAccountBottomSheet
import com.alipay.mobile.nebulacore.ui.H5Activity
import id.dana.food.cashierapp.binding.presentation.BindingActivity
import id.dana.food.cashierapp.settings.presentation.SettingsActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AppServer
import settings.actions.BindedAccountDialogAction

/** Binding a DANA account to the shop (from settings), then unbinding it from the bound-account sheet. */
@RunWith(RobolectricTestRunner::class)
class BindingTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun bindThroughTheDanaLoginPageThenUnbind() {
        AppServer.signIn()
        // the shop the cashier works in, as chosen on the home page
        AppServer.app().getComponent().getShopRepository().searchShops("EXT-SHOP-1").blockingAwait()
        val a = Robolectric.buildActivity(BindingActivity::class.java, Intent(AppServer.app(), BindingActivity::class.java)).setup().get()
        a.findViewById<EditText>(R.id.etBindingPhone).setText("628111111111")
        a.findViewById<View>(R.id.btnBindingNext).performClick()

        val app = shadowOf(AppServer.app())
        // The page is looked for on the application's shadow, not the activity's; peeking leaves
        // it queued so nextStartedActivity can take it next.
        AppServer.await { app.peekNextStartedActivity() != null }
        val page = app.nextStartedActivity
        assertEquals(H5Activity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.contains("merchant-binding/authorize"))
        // Creating and then destroying the page is how the user leaving it is played out; the
        // binding screen is then awaited until it finishes.
        Robolectric.buildActivity(H5Activity::class.java, page).setup().destroy()
        AppServer.await { a.isFinishing }

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(AppServer.app(), SettingsActivity::class.java)).setup().get()
        BindedAccountDialogAction(settings).invoke()
        // Idling the main looper lets the fragment transaction that shows the sheet run, so
        // findFragmentByTag finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = settings.supportFragmentManager.findFragmentByTag("BindedAccountDialogFragment") as BindedAccountBottomSheet
        sheet.requireView().findViewById<View>(R.id.ctdvUnbind).performClick()
        // The unbind is confirmed in a dialog, and the unbind goes on only after its OK button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_custom_ok).performClick()
        // The sheet is removed once the unbind has finished, and only then is the toast read.
        AppServer.await { !sheet.isAdded }
        assertEquals(settings.getString(R.string.binded_account_dialog_unbound_success_toast),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_custom_toast).text.toString())
    }
}
