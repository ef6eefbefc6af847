/*
 * Implementations receive the whole typed string in isValid; nothing here orders or combines
 * rules.
 */
package pinrule

/** One check a typed PIN must pass; message() is shown when it fails. */
interface PinRule {
    fun isValid(pinStr: String): Boolean

    fun message(): String
}
