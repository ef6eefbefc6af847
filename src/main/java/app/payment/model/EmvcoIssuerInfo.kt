/*
 * Two-field issuer record in which both values default to empty strings.
 */
package app.payment.model

data class EmvcoIssuerInfo(
    val customerPan: String = "",
    val issuerName: String = "",
)
