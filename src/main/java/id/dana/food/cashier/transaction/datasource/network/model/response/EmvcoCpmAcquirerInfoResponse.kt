package id.dana.food.cashier.transaction.datasource.network.model.response

/**
 * The EMVCO_CPM_ACQUIRER_INFO entry of a transaction's extend info, as the server sends it.
 */
data class EmvcoCpmAcquirerInfoResponse(
    val retrievalReferenceNumber: String? = ""
)
