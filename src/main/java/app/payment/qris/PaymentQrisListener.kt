/*
 * Relays the QRIS view's refresh request to the fragment, but only while the fragment reports
 * isQrisActive; otherwise the request is dropped.
 */
package app.payment.qris

import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView

class PaymentQrisListener(val fragment: PaymentFragment) : QrisView.QrisViewListener {
    override fun onRefresh() {
        if (fragment.isQrisActive) {
            fragment.refreshQris()
        }

    }

}
