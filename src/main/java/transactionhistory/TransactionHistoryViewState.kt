/*
 * The states the transaction list can render: loading, one page of rows with its paging flags, and
 * two kinds of error.
 */
package transactionhistory

import transaction.history.TransactionHistoryDataModel

sealed class TransactionHistoryViewState {
    object Loading : TransactionHistoryViewState()
    data class Success(
        val transactionHistoryDataModels: List<TransactionHistoryDataModel>,
        val hasNext: Boolean,
        val isNewList: Boolean
    ) : TransactionHistoryViewState()

    object RetryableError : TransactionHistoryViewState()
    object TerminalError : TransactionHistoryViewState()
}
