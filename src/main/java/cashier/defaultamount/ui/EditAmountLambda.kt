package cashier.defaultamount.ui

import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity

class EditAmountLambda(private val activity: DefaultAmountActivity, private val position: Int) : (String) -> Unit {
    override fun invoke(amount: String) {
        with(activity.defaultAmountAdapter) {
            // Replaces the entry in place at the captured position. With no list, nothing changes
            // but the save still runs.
            items?.set(position, amount)
            notifyItemChanged(position)
        }

        // The edited list is saved, as after an add, delete or reorder.
        activity.saveDefaultAmountOrder()
    }
}
