/*
 * Builds an Observer that dispatches each OrderUpdateState to exactly one of four callbacks.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import orderupdate.OrderUpdateState

/**
 * StateObserver written as one lambda per OrderUpdateState, as the rejection sheet registers it;
 * Success hands over its reasons.
 */
fun StateObserver(
    onLoading: () -> Unit,
    onSuccess: (List<String>) -> Unit,
    onFailed: () -> Unit,
    onIdle: () -> Unit
): Observer<OrderUpdateState> = Observer { state ->
    when (state) {
        OrderUpdateState.Loading -> onLoading()
        is OrderUpdateState.Success -> onSuccess(state.reasons)
        OrderUpdateState.Failure -> onFailed()
        OrderUpdateState.Idle -> onIdle()
        // A null value, which an Observer can receive, calls no callback.
        null -> Unit
    }
}
