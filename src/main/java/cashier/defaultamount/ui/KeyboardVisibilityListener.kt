/*
 * Closes the amount sheet whenever the keyboard is reported hidden; shown events are ignored.
 */
package cashier.defaultamount.ui

import sharing.KeyboardUtil

class KeyboardVisibilityListener(val fragment: DefaultAmountFragment) : KeyboardUtil.KeyboardVisibilityListener {
    override fun onKeyboardHidden() {
        fragment.dismissSheet()
    }

    override fun onKeyboardShown() {
        //no OP
    }
}
