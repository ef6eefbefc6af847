/*
 * PIN rule that enforces a minimum length and shows a localized length error.
 */
package pin

import id.dana.food.cashierapp.pin.presentation.PinSetupActivity
import id.dana.kasir.R
import pinrule.PinRule

class LengthRule(
    private val activity: PinSetupActivity
) : PinRule {
    override fun message(): String = activity.getString(R.string.pin_error_length)

    override fun isValid(s: String): Boolean {
        // "12345" fails and "123456" passes. There is no upper limit and no digit check.
        return s.length >= 6
    }
}
