/*
 * Reports two outcomes: failures arrive with the PIN as a list of PinValidationError, and success
 * arrives as resetPinInput.
 */
package pinvalidation

/** Told the result of checking the typed PIN against its rules. */
interface PinValidationListener {
    fun showValidationErrors(pinStr: String?, pinValidationErrors: ArrayList<PinValidationError>)

    /** Every rule passed. */
    fun resetPinInput(pinStr: String?)
}
