package cashier.defaultamount.ui

import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity

/**
 * The end of a drag in the amounts list: the new order is saved.
 */
class ReloadAmountsLambda(private val activity: DefaultAmountActivity) : () -> Unit {
    override fun invoke() = activity.saveDefaultAmountOrder()
}
