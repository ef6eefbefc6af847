/*
 * Hosts the app's input method service inside a Robolectric test, the way the system would.
 * Construction creates the service, takes its InputMethod interface, marks its window context
 * attached and hands it a window token. focus must come next: it starts input on an editor's
 * connection and shows the keyboard, and only after that does tap have a keyboard view to touch.
 * tap turns a key code into a down and up touch at the key's centre, so key handling runs through
 * the keyboard view's own touch path.
 */
package keyboard

import android.inputmethodservice.InputMethodService
import android.os.Binder
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.window.WindowProviderService
import id.dana.food.cashierapp.keyboard.DanaInputMethodService
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the app's keyboard as the system does: creates the service, attaches its window, starts input on an
 * editor's connection and shows the keyboard (which creates and starts its input view).
 */
class ImeHost {
    /**
     * Only create() is run here; the remaining lifecycle steps come through the InputMethod calls
     * below.
     */
    val ims: DanaInputMethodService = Robolectric.buildService(DanaInputMethodService::class.java).create().get()
    private val im = ims.onCreateInputMethodInterface() as InputMethod

    init {
        // Under Robolectric the window manager does not attach the service's window context to a display
        // area; mark it attached (STATUS_ATTACHED) so the window token can be handed over.
        val windowContext = WindowProviderService::class.java.getDeclaredField("mController")
            .apply { isAccessible = true }.get(ims)
        windowContext.javaClass.getField("mAttachedToDisplayArea").setInt(windowContext, 1)
        im.attachToken(Binder())
    }

    /** Focuses [field]: input starts on its connection, and the keyboard is shown as the system shows it. */
    fun focus(field: EditText, info: EditorInfo = EditorInfo().apply { inputType = field.inputType }) {
        // The default EditorInfo copies only the field's input type; pass a filled one to drive
        // IME actions.
        im.startInput(field.onCreateInputConnection(info), info)
        // The show call is found by name on the InputMethod implementation and invoked with
        // positional arguments; because of this check, a second focus only restarts input.
        if (!ims.isInputViewShown)
            InputMethodService.InputMethodImpl::class.java.methods.first { it.name == "showSoftInputWithToken" }
                .invoke(im, 0, null, Binder(), null)
        // Idling runs the posted work, so the input view exists when focus returns.
        ShadowLooper.idleMainLooper()
    }

    /** Touches the key of [code] on the shown keyboard. */
    fun tap(code: Int) {
        val view = ims.keyboardView
        // Keys are matched on their primary code; first throws if the layout has no such key.
        val key = view.keyboard.keys.first { it.codes[0] == code }
        // Key bounds are relative to the content area, so padding is added; a key at x 100 and
        // width 60 with left padding 8 is touched at 138.
        val x = (key.x + key.width / 2f) + view.paddingLeft
        val y = (key.y + key.height / 2f) + view.paddingTop
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 10 ms after the down, a short press.
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }
}
