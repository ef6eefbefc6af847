/*
 * Accepts a PIN only when every character is a digit from 0 to 9. An empty PIN passes, since all()
 * holds on no characters.
 */
package rules

import pinrule.PinRule

/** A PIN holds digits only. */
class PinFormatRule : PinRule {
    override fun isValid(pinStr: String): Boolean = pinStr.all { it in '0'..'9' }

    override fun message(): String = "Text must contain numbers only"
}
