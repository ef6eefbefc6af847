/*
 * A no-argument retry action that clears the fragment's error state and then reloads all shop ids.
 */
package app.payment.qris

import id.dana.food.cashierapp.payment.presentation.PaymentFragment

class PaymentResetAction(
    val fragment: PaymentFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.setErrorState(false)
        fragment.viewModel.loadAllShopIds()
    }

}
