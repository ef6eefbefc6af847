/*
 * A PIN rule that rejects a repeated two-digit pattern and reports a localized repeat error.
 */
package app.pin

import id.dana.food.cashierapp.pin.richView.InputPinView
import id.dana.kasir.R
import pinrule.PinRule

class RepeatPinRule(private val pinView: InputPinView) : PinRule {
    /**
     * This matches only a whole six-digit string made of two different digits repeated three
     * times. For example, 121212 fails the rule, while 111111 passes because the second digit must
     * differ.
     */
    private val regexRepeat = "(\\d)(?!\\1)(\\d)(\\1\\2)(\\1\\2)".toRegex()

    override fun isValid(pinStr: String): Boolean {
        return !regexRepeat.matches(pinStr)
    }

    override fun message(): String {
        return pinView.resources.getString(R.string.pin_error_repeat)
    }
}
