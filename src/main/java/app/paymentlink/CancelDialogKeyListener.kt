package app.paymentlink

import android.content.DialogInterface
import android.view.KeyEvent

class CancelDialogKeyListener(val fragment: PaymentLinkFragment) : DialogInterface.OnKeyListener {

    // Every key is consumed; only back asks the user to confirm cancelling.
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.cancelDialog.show()
        }
        // Returning true for every key keeps the dialog's default handling, such as closing on
        // back, from running.
        return true
    }
}
