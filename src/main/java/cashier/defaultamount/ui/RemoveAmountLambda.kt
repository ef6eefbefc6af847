/*
 * Deletes the item at a captured position from the adapter, then updates the add button and saves
 * the order.
 */
package cashier.defaultamount.ui

import android.view.View
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity

class RemoveAmountLambda(private val activity: DefaultAmountActivity, private val position: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.defaultAmountAdapter.removeItem(position)
        activity.updateAddButtonVisibility()
        activity.saveDefaultAmountOrder()
    }
}
