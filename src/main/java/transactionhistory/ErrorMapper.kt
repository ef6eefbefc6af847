package transactionhistory

import qx.f_2

internal class ErrorMapper(private val retryable: Boolean)
    : f_2<Throwable, TransactionHistoryViewState> {
    /**
     * The throwable is ignored; the constructor flag alone picks the state.
     */
    override fun apply(throwable: Throwable): TransactionHistoryViewState {
        return if (retryable)
            TransactionHistoryViewState.RetryableError
        else
            TransactionHistoryViewState.TerminalError
    }
}
