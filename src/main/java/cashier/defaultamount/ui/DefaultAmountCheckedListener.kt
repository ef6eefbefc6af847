/*
 * Forwards each checked change of a switch to the activity's presenter, cast to
 * DefaultAmountPresenter, as the enabled flag for default amounts.
 */
package cashier.defaultamount.ui

import android.widget.CompoundButton
import defaultamount.DefaultAmountPresenter
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity

class DefaultAmountCheckedListener(val activity: DefaultAmountActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, onCheck: Boolean) {
        (activity.defaultAmountPresenter.value as DefaultAmountPresenter).showDefaultAmountEnable(onCheck)
    }

}
