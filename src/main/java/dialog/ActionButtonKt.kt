package dialog

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

/**
 * Returns a [DialogActionButton] based on the provided [which] button type.
 *
 * @throws IllegalStateException if the dialog does not have an attached buttons layout.
 */
fun MaterialDialog.getActionButton(which: WhichButton): DialogActionButton =
    view.buttonsLayout?.actionButtons?.get(
        which.index
    ) ?: error("The dialog does not have an attached buttons layout.")
