/*
 * Handles PIN setup validation results for the activity. It shows a localized warning for each
 * error and, on reset, sends the PIN to the view model as new or changed before clearing the
 * input.
 */
package pin

import id.dana.food.cashierapp.pin.presentation.PinSetupActivity
import id.dana.kasir.R
import pinvalidation.PinValidationListener
import pinvalidation.PinValidationError as ValidationError
import util.hide

class PinSetupValidationListener(
    private val activity: PinSetupActivity
) : PinValidationListener {

    override fun showValidationErrors(pin: String?, list: ArrayList<ValidationError>) {
        // This reads as (length or 0) >= 6. A null or shorter PIN shows no warnings, even when the
        // list has errors.
        if (pin?.length ?: 0 >= 6) {
            list.forEach {
                // The fixed English rule messages are mapped to localized strings, and both
                // sequence messages share the consecutive string. Any other message is shown
                // unchanged.
                activity.showWarning(
                    when (it.rule.message()) {
                        "Text cannot use repeated character" -> activity.getString(R.string.pin_error_repeat)
                        "Text cannot use ascending sequence character", "Text cannot use descending sequence number" -> activity.getString(
                            R.string.pin_error_consecutive
                        )
                        else -> it.rule.message()
                    }
                )
            }
        }
    }

    override fun resetPinInput(pin: String?) {
        pin?.let {
            // A missing USER_HAS_PIN extra counts as false, so the PIN is handled as a first
            // selection.
            if (activity.intent.getBooleanExtra("USER_HAS_PIN", false).not()) {
                activity.viewModelLazy.value.onSelected(pin)
            } else {
                val oldPin = activity.intent.getStringExtra("OLD-PIN-EX") ?: ""
                // For a PIN change, a missing or empty OLD-PIN-EX skips the view model call.
                if (oldPin.isNotEmpty()) activity.viewModelLazy.value.onChanged(pin, oldPin)
            }
        }
        // The input is cleared and the warning hidden even when the PIN is null.
        activity.binding.pinEntryEditText.setText("")
        activity.binding.tvWarning.hide()
    }
}
