/*
 * Checks the price on each change with the activity's static isValidPrice, shows a maximum-amount
 * error or clears it, then refreshes the submit button.
 */
package food.menudetail

import viewutil.findCachedViewById
import android.text.Editable
import android.text.TextWatcher
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.kasir.R

class MenuPriceTextWatcher(
    private val activity: ManageMenuDetailActivity, private val view: EditTextFieldView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is checked as an empty string.
        val menuPrice = s?.toString() ?: ""
        // Any invalid price gets the maximum-amount message, taken from the passed view's
        // resources but set on the field found by id.
        if (!ManageMenuDetailActivity.isValidPrice(menuPrice)) {
            (activity.findCachedViewById(R.id.etfMenuPrice) as EditTextFieldView?)
                ?.setError(view.resources.getString(R.string.menu_error_amount_max))
        } else {
            (activity.findCachedViewById(R.id.etfMenuPrice) as EditTextFieldView?)?.clearError()
        }
        activity.updateSubmitState()
    }

    override fun afterTextChanged(s: Editable?) {}
}
