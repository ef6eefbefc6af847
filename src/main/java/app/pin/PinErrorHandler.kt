/*
 * Reacts to PIN validation results on an InputPinView. showValidationErrors clears the entry field
 * and shows the error text in the warning view. resetPinInput hands the PIN to the view's
 * callback, clears the field and hides the warning. Errors are ignored when the PIN is null or
 * shorter than six characters.
 */
package app.pin

import android.widget.TextView
import id.dana.food.baseui.richview.PinEntryEditText
import id.dana.food.cashierapp.pin.richView.InputPinView
import id.dana.kasir.R
import pinvalidation.PinValidationError
import pinvalidation.PinValidationListener
import viewutil.ViewUtils

class PinErrorHandler(private val pinView: InputPinView) : PinValidationListener {
    override fun showValidationErrors(
        pinStr: String?,
        pinValidationErrors: ArrayList<PinValidationError>
    ) {
        pinStr?.let {
            // This returns only from the let block, so short input leaves the field and the
            // warning untouched.
            if (it.length < 6) return@let

            // Each error overwrites the warning text, so with several errors only the last one's
            // message stays visible; an empty list changes nothing.
            pinValidationErrors.forEach { error ->
                // Known validator messages are replaced by localized ones
                val errorMsg = when (error.rule.message()) {
                    "Text cannot use repeated character" -> pinView.resources.getString(R.string.pin_error_repeat)
                    "Text cannot use ascending sequence character", "Text cannot use descending sequence number" -> pinView.resources.getString(
                        R.string.pin_error_consecutive
                    )
                    else -> error.rule.message()
                }

                pinView.findViewById<PinEntryEditText?>(R.id.pinEntryEditText)?.setText("")
                pinView.findViewById<TextView?>(R.id.tvWarning)?.apply {
                    ViewUtils.show(this)
                    text = errorMsg
                }
            }
        }
    }

    override fun resetPinInput(pinStr: String?) {
        pinStr?.let {
            // The callback gets the PIN before the field is cleared below.
            pinView.callBack?.invoke(it)
        }
        pinView.findViewById<PinEntryEditText?>(R.id.pinEntryEditText)?.setText("")
        ViewUtils.hide(pinView.findViewById<TextView>(R.id.tvWarning))
    }
}
