/*
 * Maps any RxJava error to a view state, RetryableError when built with retryable true and
 * TerminalError otherwise, ignoring the throwable.
 */
package transactionhistory

import io.reactivex.functions.Function

internal class ErrorMapper(private val retryable: Boolean)
    : Function<Throwable, TransactionHistoryViewState> {
    override fun apply(throwable: Throwable): TransactionHistoryViewState {
        return if (retryable)
            TransactionHistoryViewState.RetryableError
        else
            TransactionHistoryViewState.TerminalError
    }
}
