/*
 * Translates keyboard visibility callbacks into a single fragment call, passing true when the
 * keyboard appears and false when it hides.
 */
package app.payment.qris

import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import sharing.KeyboardUtil

class PaymentLoadingListener(
    val fragment: PaymentFragment
) : KeyboardUtil.KeyboardVisibilityListener {
    override fun onKeyboardShown() {
        fragment.onKeyboardVisibilityChanged(true)

    }

    override fun onKeyboardHidden() {
        fragment.onKeyboardVisibilityChanged(false)

    }

}
