/*
 * Immutable value holding a login URL plus state and request ids.
 */
package app.binding

data class BindAccountData(
    val loginUrl: String,
    val state: String,
    val requestId: String
)
