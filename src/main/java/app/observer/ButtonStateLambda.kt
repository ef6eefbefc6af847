/*
 * Maps the amount field's has-amount flag to the cash-in button's style: enabled primary or
 * disabled primary.
 */
package app.observer

import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.cashierapp.cashin.presentation.CashInActivity
import id.dana.kasir.R

/**
 * The cash-in amount field's change listener: the cash-in button is active only while an amount
 * is entered.
 */
class ButtonStateLambda(private val activity: CashInActivity) : (Boolean) -> Unit {
    /**
     * If the button is not found, or is another view type, the call does nothing.
     */
    override fun invoke(hasAmount: Boolean) {
        (activity.getCachedView(R.id.btnCashIn) as? ButtonProgressView)?.setType(
            if (hasAmount) ButtonProgressView.ButtonProgressViewType.PRIMARY
            else ButtonProgressView.ButtonProgressViewType.PRIMARY_DISABLE
        )
    }
}
