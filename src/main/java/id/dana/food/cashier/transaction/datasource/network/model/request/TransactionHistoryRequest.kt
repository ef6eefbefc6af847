/*
 * Paged history query over a creation-time range; defaults are page 1, size 10, and no status or
 * type filter.
 */
package id.dana.food.cashier.transaction.datasource.network.model.request

data class TransactionHistoryRequest(
    val createdTimeEnd: String,
    val createdTimeStart: String,
    val pageNum: Int = 1,
    val pageSize: Int = 10,
    val shops: List<ShopsRequest>,
    val status: String? = null,
    val transactionType: String? = null,
)
