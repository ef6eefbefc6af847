/*
 * Labels for the keyboard activation page's disabled, enabled and in-use states.
 */
package id.dana.food.baseutil.tracker

enum class KeyboardActivationProperties(val value: String) {
    DISABLED_STATE("Activation DANA Keyboard"),
    ENABLED_STATE("Change Keyboard"),
    USED_STATE("DANA keyboard active"),
    ;

    operator fun invoke(): String = value
}
