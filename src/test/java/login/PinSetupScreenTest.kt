/*
 * Sets a PIN on the setup screen and changes one through the update screen, then proves each by a
 * PIN login through the app's repository. Setup takes the PIN twice. A refused PIN stays on the
 * first step, an accepted one switches the title to the confirm step, and the same PIN again
 * finishes the screen. The update screen checks the old PIN first and then starts the setup
 * screen; the test builds that setup screen from the intent the update screen started.
 */
package login

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import id.dana.food.cashierapp.pin.presentation.PinSetupActivity
import id.dana.kasir.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import id.dana.food.cashierapp.pin.presentation.UpdatePinActivity
import id.dana.food.cashierapp.pin.richView.InputPinView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.AppServer

/** Setting the PIN, opened as the home page's PinSetupLauncher opens it. */
@RunWith(RobolectricTestRunner::class)
class PinSetupScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun weakPinIsRefusedThenTheConfirmedPinIsSet() {
        // The owner account is used here, while the update test below works on the cashier.
        AppServer.signIn("owner@example.com", "pemilik456")
        val a = Robolectric.buildActivity(PinSetupActivity::class.java, Intent(AppServer.app(), PinSetupActivity::class.java)).setup().get()
        val pin = a.findViewById<EditText>(R.id.pinEntryEditText)
        val warning = a.findViewById<TextView>(R.id.tvWarning)

        pin.setText("11111")
        // Five digits give no warning while six repeated digits do, so the check applies only to a
        // full-length entry.
        assertEquals("", warning.text.toString())
        pin.setText("111111")
        assertEquals(a.getString(R.string.pin_error_repeat), warning.text.toString())

        pin.setText("130597")
        // The title turning to the confirm prompt shows the first entry was accepted, and the
        // looper runs until it does.
        AppServer.await { a.findViewById<TextView>(R.id.tvPinTitle).text == a.getString(R.string.setup_pin_create_new_pin_confirm) }
        pin.setText("130597")
        AppServer.await { a.isFinishing }
        assertEquals(a.getString(R.string.create_pin_success), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_custom_toast).text.toString())
        // The owner signs in again before the PIN login is tried; a null from blockingGet means
        // the new PIN was accepted.
        AppServer.signIn("owner@example.com", "pemilik456")
        assertTrue(AppServer.app().getComponent().getCashierRepository().loginWithPin("owner@example.com", "130597").blockingGet() == null)
    }

    @Test
    fun updatePinTakesTheOldPinThenTheNewOne() {
        AppServer.signIn()
        val update = Robolectric.buildActivity(UpdatePinActivity::class.java, Intent(AppServer.app(), UpdatePinActivity::class.java)).setup().get()
        update.findViewById<InputPinView>(R.id.inputView).editText!!.setText("130597")
        // Read at once, without waiting: the old PIN has already made the update screen start its
        // next activity, which is taken from its queue.
        val next = shadowOf(update).nextStartedActivity
        val a = Robolectric.buildActivity(PinSetupActivity::class.java, next).setup().get()
        val pin = a.findViewById<EditText>(R.id.pinEntryEditText)
        pin.setText("246813")
        AppServer.await { a.findViewById<TextView>(R.id.tvPinTitle).text == a.getString(R.string.setup_pin_create_new_pin_confirm) }
        pin.setText("246813")
        AppServer.await { a.isFinishing }
        // A null error from the PIN login shows the cashier's PIN is now the new one.
        assertNull(AppServer.app().getComponent().getCashierRepository().loginWithPin("kasir@example.com", "246813").blockingGet())
    }
}
