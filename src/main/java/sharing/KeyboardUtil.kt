/*
 * Hides the soft keyboard for an activity and declares the listener for keyboard shown and hidden
 * events.
 */
package sharing

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard; screens are told of its visibility through [KeyboardVisibilityListener]
 * (see [KeyboardVisibilityObserver]).
 */
object KeyboardUtil {

    interface KeyboardVisibilityListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        // Uses the focused view's window token, or else the decor view's. A null activity, or one
        // with no focused view and no window, returns without hiding anything.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
