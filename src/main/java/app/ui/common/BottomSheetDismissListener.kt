/*
 * Forwards a dialog dismiss to the sheet's onDialogDismissed, which drops its behavior and
 * disposes its subscriptions.
 */
package app.ui.common

import android.content.DialogInterface

class BottomSheetDismissListener(private val sheet: BaseBottomSheetDialogFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        sheet.onDialogDismissed()
    }
}
