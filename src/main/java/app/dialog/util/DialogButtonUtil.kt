package app.dialog.util

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import k2.d_2

object DialogButtonUtil {

    @JvmStatic
    fun shouldShowButtons(buttonsLayout: DialogActionButtonLayout?): Boolean {
        // With no layout there is nothing to show.
        if (buttonsLayout == null) return false
        // A visible checkbox prompt alone is enough to show the button area.
        return buttonsLayout.visibleButtons.isNotEmpty() || d_2.c(buttonsLayout.checkBoxPrompt)
    }
}
