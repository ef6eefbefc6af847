/*
 * Groups a list of TransactionHistoryData entries with a separate hasMore flag.
 */
package app.payment.model

data class TransactionHistory(
    val data: List<TransactionHistoryData>,
    val hasMore: Boolean
)
