/*
 * Appends an entered amount to the adapter's list, then updates the add button and saves; with no
 * list, only those two run.
 */
package cashier.defaultamount.ui

import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity

class AddAmountLambda(private val activity: DefaultAmountActivity) : (String) -> Unit {
    override fun invoke(amount: String) {
        val adapter = activity.defaultAmountAdapter
        adapter.items?.apply {
            add(amount)
            // Read after the add, so size - 1 is the new item's index.
            adapter.notifyItemInserted(size - 1)
        }
        activity.updateAddButtonVisibility()
        activity.saveDefaultAmountOrder()
    }
}
