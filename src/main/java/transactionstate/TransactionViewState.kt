package transactionstate

/** The transaction screen's states. */
sealed class TransactionViewState {
    /** Whether the user's roles allow CPM (scan-to-pay) transactions. */
    data class CpmAvailability(val available: Boolean) : TransactionViewState()
}
