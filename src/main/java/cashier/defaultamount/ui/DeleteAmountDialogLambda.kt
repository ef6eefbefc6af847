/*
 * Opens a confirmation dialog, not cancelable, before deleting the amount at the given position.
 * The positive button runs RemoveAmountLambda for that position, and the cancel button does
 * nothing.
 */
package cashier.defaultamount.ui

import app.dialog3.AppDialog
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import id.dana.kasir.R

class DeleteAmountDialogLambda(private val activity: DefaultAmountActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        AppDialog.AlertBuilder(activity).apply {
            title = activity.getString(R.string.default_amount_delete_dialog_title)

            message = activity.getString(R.string.default_amount_delete_dialog_description)

            autoDismissDelay = 0L
            cancelable = false

            // The position is captured when the dialog opens and is used as-is on confirm.
            setPositiveButton(activity.getString(R.string.default_amount_delete_dialog_positive), RemoveAmountLambda(activity, position))
            setNegativeButton(activity.getString(R.string.cancel), NoOpClickLambda)
            show()
        }
    }
}
