/*
 * Validates the PIN field after every edit and reports either all failures or a pass.
 */
package watcher

import android.text.Editable
import android.text.TextWatcher
import pinrule.PinRule
import pinvalidation.PinValidationError
import pinvalidation.PinValidationListener

/**
 * Checks the PIN against every rule each time it changes: the failed rules go to the listener's
 * showValidationErrors, a PIN that passes them all to resetPinInput.
 */
class PinTextWatcher(
    private val rules: List<PinRule>,
    private val listener: PinValidationListener,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable returns here with no callback.
        val pin = s?.toString() ?: return
        // the listener clears the field, which comes back here empty: nothing to check then
        if (pin.isEmpty()) return
        // Every rule is checked, not only the first that fails, so the listener receives all
        // errors in rule order. With no rules, any non-empty PIN passes.
        val errors = rules.filterNot { it.isValid(pin) }.mapTo(ArrayList()) { PinValidationError(it) }
        // Exactly one callback fires per non-empty edit, and each receives the PIN as typed.
        if (errors.isEmpty()) listener.resetPinInput(pin) else listener.showValidationErrors(pin, errors)
    }
}
