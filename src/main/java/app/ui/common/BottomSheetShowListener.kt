/*
 * When the dialog is shown, asks the sheet to attach its bottom sheet behavior.
 */
package app.ui.common

import android.content.DialogInterface

class BottomSheetShowListener(private val host: BaseBottomSheetDialogFragment) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        host.attachBehavior()
    }
}
