/*
 * Walks the keyboard activation screen through its three states by changing the secure settings
 * that hold the enabled input methods and the default one. The screen notices each change through
 * a pause and resume after the settings page, and through an input-method-changed broadcast after
 * the picker. The state is read from the title text, and the action button is checked through the
 * activities it starts. The second test clears both settings to show that missing values leave the
 * screen at the first step.
 */
package keyboard

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import id.dana.food.cashierapp.danakeyboardactivation.presentation.DanaKeyboardActivationActivity
import id.dana.food.cashierapp.keyboard.DanaInputMethodService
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
import org.robolectric.shadows.ShadowLooper
import server.AppServer

/** The activation screen leads through both steps: turn the keyboard on, then choose it. */
@RunWith(RobolectricTestRunner::class)
class KeyboardActivationTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun leadsFromEnablingToChoosingToDone() {
        val app = AppServer.app()
        // A stock keyboard is the only enabled and default method, so the app's keyboard starts
        // neither enabled nor chosen.
        val latin = "com.android.inputmethod.latin/.LatinIME"
        // The short flattened form is the form these settings list their entries in.
        val dana = ComponentName(app, DanaInputMethodService::class.java).flattenToShortString()
        fun secure(name: String, value: String) = Settings.Secure.putString(app.contentResolver, name, value)
        secure(Settings.Secure.ENABLED_INPUT_METHODS, latin)
        secure(Settings.Secure.DEFAULT_INPUT_METHOD, latin)

        // The controller is kept so the test can drive pause and resume later.
        val controller = Robolectric.buildActivity(DanaKeyboardActivationActivity::class.java, Intent(app, DanaKeyboardActivationActivity::class.java)).setup()
        val screen = controller.get()
        fun title() = screen.findViewById<TextView>(R.id.tvSettingKeyboardTitle).text.toString()
        val button = screen.findViewById<View>(R.id.btnDisabledKeyboard)

        // Not enabled: the first step opens the keyboard settings.
        assertEquals(app.getString(R.string.setting_disabled_keyboard_title), title())
        button.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).nextStartedActivity.action)

        // Back from the settings with the keyboard turned on: the second step opens the keyboard chooser.
        secure(Settings.Secure.ENABLED_INPUT_METHODS, "$latin:$dana")
        // The screen picks up the enabled list on resume, which is how it sees the change made
        // while settings was open.
        controller.pause().resume()
        assertEquals(app.getString(R.string.setting_activated_keyboard_title), title())
        button.performClick() // shows the system's keyboard picker (which Robolectric does not record)
        // Nothing is recorded as started, which also shows that this step did not reopen the
        // settings.
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        // Chosen in the picker (the system announces the change): done.
        secure(Settings.Secure.DEFAULT_INPUT_METHOD, dana)
        // The broadcast reaches the screen's receiver only once the main looper is idled on the
        // next line.
        app.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.setting_keyboard_used_title), title())
        // At the last step the action button is gone and only the back button remains.
        assertEquals(View.GONE, button.visibility)
        screen.findViewById<View>(R.id.btnEnabledKeyboardBack).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun opensAtTheFirstStepWhenNoKeyboardIsSet() {
        val app = AppServer.app()
        // Null values leave both settings absent, as on a device where nothing is set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS, null)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, null)
        val screen = Robolectric.buildActivity(DanaKeyboardActivationActivity::class.java, Intent(app, DanaKeyboardActivationActivity::class.java)).setup().get()
        assertEquals(app.getString(R.string.setting_disabled_keyboard_title), screen.findViewById<TextView>(R.id.tvSettingKeyboardTitle).text.toString())
    }
}
