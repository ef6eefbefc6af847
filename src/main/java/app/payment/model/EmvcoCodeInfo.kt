/*
 * Immutable holder of code details; every field has a default, so EmvcoCodeInfo() can be built
 * with no arguments.
 */
package app.payment.model

/**
 * onUs defaults to true, while the other fields default to empty strings.
 */
data class EmvcoCodeInfo(
    val fromAccount: String = "",
    val merchantNameLocation: String = "",
    val merchantPan: String = "",
    val onUs: Boolean = true,
)
