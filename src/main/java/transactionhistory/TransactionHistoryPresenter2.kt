package transactionhistory

import transaction.history.TransactionHistoryFilter
import viewmodel.SchedulerViewModel

abstract class TransactionHistoryPresenter2 : SchedulerViewModel
<TransactionHistoryViewState>() {
    // Starts a fresh list for the given filter; called at setup and on every refresh.
    abstract fun renderSummary(summary: TransactionHistoryFilter)
    abstract fun loadNextPage()

    /** Loads the list anew for [filter], from its first page. */
    fun loadTransactions(filter: TransactionHistoryFilter) = renderSummary(filter)
}
