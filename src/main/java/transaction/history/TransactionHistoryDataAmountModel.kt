/*
 * Holds a transaction amount as a currency and a textual value, defaulting to "0".
 */
package transaction.history

data class TransactionHistoryDataAmountModel(
    val currency: String = "",
    val value: String = "0"
)
