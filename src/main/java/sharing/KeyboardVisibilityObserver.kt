/*
 * Watches layout passes of mainView to report when the software keyboard shows and hides, keeping
 * the last known state in element 0 of the passed-in array.
 */
package sharing

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver

internal class KeyboardVisibilityObserver(
    private val mainView: ViewGroup,
    private val showKeyboard: BooleanArray,
    private val keyboardVisibilityListener: KeyboardUtil.KeyboardVisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val r = Rect()
        mainView.getWindowVisibleDisplayFrame(r)
        // For example, a 2000 px root with a 1200 px visible frame gives 800, which is above 500,
        // so the keyboard counts as shown.
        val heightDiff = mainView.rootView.height - (r.bottom - r.top)
        // The keyboard counts as shown once it covers more than a quarter of the root view.
        if (heightDiff > mainView.rootView.height / 4) {
            showKeyboard[0] = true
            // This fires on every layout pass while the keyboard is up, but hidden fires only on
            // the change.
            keyboardVisibilityListener.onKeyboardShown()
        } else {
            if (showKeyboard[0]) {
                showKeyboard[0] = false
                keyboardVisibilityListener.onKeyboardHidden()
            }
        }
    }
}
