/*
 * Reports whether a dialog's action button layout should be shown, treating a missing layout as
 * not shown.
 */
package app.dialog.util

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.afollestad.materialdialogs.internal.button.shouldBeVisible

object DialogButtonUtil {

    @JvmStatic
    fun shouldShowButtons(buttonsLayout: DialogActionButtonLayout?): Boolean {
        // A null layout yields false, so callers need no null check of their own.
        if (buttonsLayout == null) return false
        return buttonsLayout.shouldBeVisible()
    }
}
