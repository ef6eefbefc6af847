/*
 * Carries a nullable list of order summaries and a nullable hasMore flag, and toString prints both
 * values.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class TransactionHistoryResponse(
        val orderSummary: List<DataResponse>?,
        val hasMore: Boolean?){
    override fun toString(): String {
        return "TransactionHistoryResponse(orderSummary=" + orderSummary + ", hasMore=" + hasMore + ")"
    }
}
