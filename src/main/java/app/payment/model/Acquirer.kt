/*
 * Holds an acquirer's identifier and display name as plain strings.
 */
package app.payment.model

data class Acquirer(
    val id: String,
    val name: String
)
