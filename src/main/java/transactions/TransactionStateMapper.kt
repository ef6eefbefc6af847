package transactions

/** The transaction list's state when refreshing it fails. */
sealed class TransactionState {
    data class RefreshFailed(val cause: Throwable) : TransactionState()
}

object TransactionStateMapper {
    object RefreshError {
        @JvmStatic
        fun map(cause: Throwable): TransactionState = TransactionState.RefreshFailed(cause)
    }
}
