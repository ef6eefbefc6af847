/*
 * A PIN rule that passes only strings of six or more characters and otherwise reports a localized
 * length error.
 */
package app.pin

import id.dana.food.cashierapp.pin.richView.InputPinView
import id.dana.kasir.R
import pinrule.PinRule

class LengthPinRule(private val pinView: InputPinView) : PinRule {
    override fun isValid(pinStr: String): Boolean {
        return pinStr.length >= 6
    }

    override fun message(): String {
        return pinView.resources.getString(R.string.pin_error_length)
    }
}
