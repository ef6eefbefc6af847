/*
 * Checks the menu name on each keystroke. Validity comes from the activity; when the name is
 * invalid, the length picks the error message. The submit button is refreshed afterwards.
 */
package food.menudetail

import viewutil.findCachedViewById
import android.text.Editable
import android.text.TextWatcher
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.kasir.R

class MenuNameTextWatcher(
    private val activity: ManageMenuDetailActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (activity.isMenuNameValid()) {
            (activity.findCachedViewById(R.id.etfMenuName) as EditTextFieldView).clearError()
        } else {
            val menuNameLength = (activity.findCachedViewById(R.id.etfMenuName) as EditTextFieldView?)?.getText()?.length ?: 0
            // More than 50 characters gets the maximum-length message, so 51 characters sets only
            // that one.
            if (menuNameLength > 50) {
                (activity.findCachedViewById(R.id.etfMenuName) as EditTextFieldView?)?.setError(activity.getString(R.string.error_message_name_max))
            }
            // This check and the empty check below can both match: 2 characters sets only the
            // minimum message, while 0 sets it and then the empty message.
            if (menuNameLength < 3) {
                (activity.findCachedViewById(R.id.etfMenuName) as EditTextFieldView?)?.setError(activity.getString(R.string.error_message_name_min))
            }
            if ((activity.findCachedViewById(R.id.etfMenuName) as EditTextFieldView).getText().isEmpty()) {
                (activity.findCachedViewById(R.id.etfMenuName) as EditTextFieldView?)?.setError(activity.getString(R.string.error_message_empty_name))
            }
        }
        // Called after both branches so the button reflects the latest text.
        activity.updateSubmitState()
    }

    override fun afterTextChanged(s: Editable?) {}
}
