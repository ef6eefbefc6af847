/*
 * Checks the description on each keystroke, sets or clears its error, then asks the activity to
 * refresh the submit button. Whether the text is valid comes from the activity; this watcher only
 * picks which message to show.
 */
package food.menudetail

import viewutil.findCachedViewById
import android.text.Editable
import android.text.TextWatcher
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.kasir.R

class DescriptionTextWatcher(
    private val activity: ManageMenuDetailActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (activity.isDescriptionValid()) {
            (activity.findCachedViewById(R.id.etfDescription) as EditTextFieldView).clearError()
        } else {
            // A missing field counts as length 0.
            val descLength = (activity.findCachedViewById(R.id.etfDescription) as EditTextFieldView?)?.getText()?.length ?: 0
            // These checks run in order and more than one can match, so with 0 characters the
            // minimum message is set and then the empty message.
            if (descLength > 100) {
                (activity.findCachedViewById(R.id.etfDescription) as EditTextFieldView?)
                    ?.setError(activity.getString(R.string.error_message_description))
            }
            if (descLength < 3) {
                (activity.findCachedViewById(R.id.etfDescription) as EditTextFieldView?)
                    ?.setError(activity.getString(R.string.error_message_description_min))
            }
            if ((activity.findCachedViewById(R.id.etfDescription) as EditTextFieldView).getText().isEmpty()) {
                (activity.findCachedViewById(R.id.etfDescription) as EditTextFieldView?)?.setError(activity.getString(R.string.error_message_empty_deskripsi))
            }
        }
        // Runs for valid and invalid text alike, so the button follows every edit.
        activity.updateSubmitState()
    }

    override fun afterTextChanged(s: Editable?) {}
}
