package id.dana.food.cashier.transaction.datasource.network.model.response

/**
 * The EMVCO_CODE_INFO entry of a transaction's extend info, as the server sends it.
 */
data class EmvcoCodeInfoResponse(
    val fromAccount: String? = "",
    val merchantNameLocation: String? = "",
    val merchantPan: String? = "",
    val onUs: Boolean? = true
)
