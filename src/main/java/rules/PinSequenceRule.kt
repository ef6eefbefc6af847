/*
 * Rejects PINs of six or more characters whose neighbouring char codes all differ by +1 or all
 * differ by -1. message() reports the case isValid last found, so it must follow isValid.
 */
package rules

import pinrule.PinRule

/** A PIN of six or more digits may not run up ("123456") or down ("987654") one by one. */
class PinSequenceRule : PinRule {
    private var lastMessage = ASCENDING

    override fun isValid(pinStr: String): Boolean {
        if (pinStr.length < 6) return true
        val steps = pinStr.zipWithNext { a, b -> b - a }
        // Only a run of +1 steps sets ASCENDING. Every other PIN of six or more, such as "987654"
        // with -1 steps, sets DESCENDING, and shorter PINs keep the previous message.
        lastMessage = if (steps.all { it == 1 }) ASCENDING else DESCENDING
        return !(steps.all { it == 1 } || steps.all { it == -1 })
    }

    override fun message(): String = lastMessage

    private companion object {
        const val ASCENDING = "Text cannot use ascending sequence character"
        const val DESCENDING = "Text cannot use descending sequence number"
    }
}
