/*
 * Holds a nullable customer PAN and issuer name, both empty strings by default.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class EmvcoIssuerInfoResponse(
    val customerPan: String? = "",
    val issuerName: String? = ""
)
