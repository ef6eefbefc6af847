/*
 * Forwards each checked change of a compound button to the payment fragment's setDynamicQrEnabled,
 * passing the new checked value unchanged.
 */
package app.payment.qris

import android.widget.CompoundButton
import id.dana.food.cashierapp.payment.presentation.PaymentFragment

class PaymentCheckedListener(
    val fragment: PaymentFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.setDynamicQrEnabled(isChecked)
    }

}
