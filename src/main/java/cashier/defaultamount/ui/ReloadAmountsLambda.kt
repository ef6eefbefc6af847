package cashier.defaultamount.ui

import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity

/**
 * Wraps the static reload so it can be passed as a no-argument callback.
 */
class ReloadAmountsLambda(private val activity: DefaultAmountActivity) : () -> Unit {
    override fun invoke() = activity.updateAddButtonVisibility()
}
