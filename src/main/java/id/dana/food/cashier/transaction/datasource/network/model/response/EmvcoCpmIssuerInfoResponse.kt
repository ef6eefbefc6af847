/*
 * Carries four nullable issuer strings, each defaulting to an empty string.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class EmvcoCpmIssuerInfoResponse(
    val customerPan: String? = "",
    val customerName: String? = "",
    val merchantPan: String? = "",
    val issuerId: String? = ""
)
