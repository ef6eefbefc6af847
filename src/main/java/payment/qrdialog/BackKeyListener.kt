/*
 * Intercepts key presses on the QR sheet's dialog so that Back opens the cancel confirmation
 * instead of closing the sheet.
 */
package payment.qrdialog

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val fragment: QrShareFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> fragment.cancelDialog.show()
        }
        // Returning true for every key code consumes all keys, not only Back.
        return true
    }
}
