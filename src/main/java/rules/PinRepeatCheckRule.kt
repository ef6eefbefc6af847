/*
 * Rejects a PIN of six or more characters that holds only one distinct character. "11111" passes
 * because it is only five long.
 */
package rules

import pinrule.PinRule

/** A PIN of six or more characters may not be one character repeated, such as "111111". */
class PinRepeatCheckRule : PinRule {
    override fun isValid(pinStr: String): Boolean = pinStr.length < 6 || pinStr.toSet().size > 1

    override fun message(): String = "Text cannot use repeated character"
}
