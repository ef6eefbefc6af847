package pin

import id.dana.food.cashierapp.pin.presentation.PinSetupActivity
import id.dana.kasir.R
import pinrule.PinRule

class RepeatRule(
    private val activity: PinSetupActivity
) : PinRule {
    override fun message(): String = activity.getString(R.string.pin_error_repeat)

    // Rejects PINs made of one repeated digit pair, such as 121212.
    override fun isValid(s: String): Boolean {
        // The whole string must match, so only six-digit PINs with two different alternating
        // digits are rejected.
        return !s.matches("(\\d)(?!\\1)(\\d)(\\1\\2)(\\1\\2)".toRegex())
    }
}
