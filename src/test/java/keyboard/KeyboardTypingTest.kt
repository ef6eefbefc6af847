package keyboard

import android.inputmethodservice.Keyboard
import android.text.InputType
import android.widget.EditText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The keyboard as Android runs it, bound to an editor's connection: its keys type into the field. */
@RunWith(RobolectricTestRunner::class)
class KeyboardTypingTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    @Test
    fun keysTypeLettersShiftDeleteAndNumbers() {
        val host = ImeHost()
        // A number field gets the numbers keyboard.
        val amount = EditText(AppServer.app()).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        host.focus(amount)
        assertEquals(host.ims.numbersKeyboard, host.ims.keyboardView.keyboard)
        for (code in "120".map { it.code }) host.tap(code)
        host.tap(Keyboard.KEYCODE_DELETE)
        assertEquals("12", amount.text.toString())

        val name = EditText(AppServer.app()).apply { inputType = InputType.TYPE_CLASS_TEXT }
        host.focus(name)
        // Shift capitalises the next letter only.
        for (code in intArrayOf(Keyboard.KEYCODE_SHIFT, 'h'.code, 'i'.code, 'x'.code)) host.tap(code)
        assertEquals("Hix", name.text.toString())
        host.tap(Keyboard.KEYCODE_DELETE)
        assertEquals("Hi", name.text.toString())
        assertEquals("12", amount.text.toString())
    }

    @Test
    fun aSpaceDigitOrTextKeyKeepsTheWordBeingTyped() {
        val host = ImeHost()
        val name = EditText(AppServer.app()).apply { inputType = InputType.TYPE_CLASS_TEXT }
        host.focus(name)
        for (code in "hi 2".map { it.code }) host.tap(code)
        assertEquals("hi 2", name.text.toString())
        // text sent through onText ends with the cursor after it
        for (code in "ok".map { it.code }) host.tap(code)
        host.ims.onText(".")
        host.tap('a'.code)
        assertEquals("hi 2ok.a", name.text.toString())
        // a word typed before existing text leaves the cursor right after it
        val before = EditText(AppServer.app()).apply { inputType = InputType.TYPE_CLASS_TEXT; setText("2"); setSelection(0) }
        host.focus(before)
        for (code in "ok ".map { it.code }) host.tap(code)
        assertEquals("ok 2", before.text.toString())
    }
}
