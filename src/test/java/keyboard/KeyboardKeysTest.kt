/*
 * Builds keyboards from the app's XML layouts with KeyboardKeyIcons. The checks confirm that the
 * expected keys load and that the done key's icon follows the editor's IME action, including the
 * NO_ENTER_ACTION flag. The third constructor argument is kept as imeAction, as the numbers layout
 * shows.
 */
package keyboard

import android.inputmethodservice.Keyboard
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import app.cashier.keyboard.KeyboardKeyIcons
import id.dana.kasir.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The keyboard layouts load into the app's own key classes and the Enter key follows the editor's action. */
@RunWith(RobolectricTestRunner::class)
class KeyboardKeysTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Finds the layout's only done key; single fails if there is none or more than one.
     */
    private fun doneKey(k: Keyboard) = k.keys.single { it.codes[0] == Keyboard.KEYCODE_DONE }

    @Test
    fun enterKeyIconFollowsImeAction() {
        val qwerty = KeyboardKeyIcons(context, R.xml.qwerty_keyboard, 0)
        assertTrue(qwerty.keys.any { it.codes[0] == 'q'.code } && qwerty.keys.any { it.codes[0] == Keyboard.KEYCODE_SHIFT })
        // Built with action 0, the done key has no icon until updateEnterIcon runs.
        assertNull(doneKey(qwerty).icon)
        qwerty.updateEnterIcon(EditorInfo.IME_ACTION_SEARCH)
        // createdFromResId tells which drawable was loaded, since two loaded Drawables are
        // distinct objects.
        assertEquals(R.drawable.ic_key_search, shadowOf(doneKey(qwerty).icon).createdFromResId)
        // NO_ENTER_ACTION stays in the mask, so the editor gets a plain return key.
        qwerty.updateEnterIcon(EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        assertEquals(R.drawable.ic_key_return, shadowOf(doneKey(qwerty).icon).createdFromResId)

        val numbers = KeyboardKeyIcons(context, R.xml.numbers_keyboard, 2)
        assertEquals(2, numbers.imeAction)
        assertNotNull(numbers.keys.firstOrNull { it.codes[0] == '0'.code })
    }
}
