/*
 * Pairs an old PIN string with a new one; both are required.
 */
package auth

data class UpdatePinParam(
    val oldPin: String,
    val newPin: String
)
