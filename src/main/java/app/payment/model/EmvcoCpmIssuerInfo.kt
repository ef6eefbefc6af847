/*
 * Immutable issuer details whose five fields all default to empty strings, so none of them has to
 * be passed.
 */
package app.payment.model

data class EmvcoCpmIssuerInfo(
    val customerPan: String = "",
    val customerName: String = "",
    val merchantPan: String = "",
    val issuerId: String = "",
    val issuerName: String = "",
)
