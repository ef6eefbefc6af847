/*
 * Two mapper objects wrap a Throwable in the matching failure state: RefreshError gives
 * RefreshFailed and LoadError gives LoadFailed. The screen can therefore tell a failed refresh
 * from a failed load.
 */
package transactions

/** The transaction list's state when loading or refreshing it fails. */
sealed class TransactionState {
    data class RefreshFailed(val cause: Throwable) : TransactionState()
    data class LoadFailed(val cause: Throwable) : TransactionState()
}

object TransactionStateMapper {
    object RefreshError {
        @JvmStatic
        fun map(cause: Throwable): TransactionState = TransactionState.RefreshFailed(cause)
    }

    object LoadError {
        @JvmStatic
        fun map(cause: Throwable): TransactionState = TransactionState.LoadFailed(cause)
    }
}
