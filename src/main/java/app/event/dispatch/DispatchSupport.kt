/*
 * Two bridges that write straight into shared state: a feature-flag attribute into the flag store,
 * and a cancel-reasons state into the rejection presenter.
 */
package app.event.dispatch

import app.analytics.AnalyticsInitializer
import order.rejection.OrderRejectionPresenter
import orderupdate.OrderUpdateState
import split.cache.SplitStore

/**
 * Sets one user attribute for the feature-flag lookups: the facade's clients all read the single
 * attribute map of the flag store, so later flag reads are evaluated with [key] = [value].
 */
fun AnalyticsInitializer.setSdkProperty(value: Any?, key: String) {
    // Reached through the store's singleton, the attribute applies to all clients at once; writing
    // the same key again replaces its value.
    SplitStore.getInstance().attributes[key] = value
}

/** Posts the loaded cancel-reasons state to the rejection screen's view state. */
object RejectionReasonsLoader {
    @JvmStatic
    fun postViewState(presenter: OrderRejectionPresenter, state: OrderUpdateState) {
        presenter.viewState.value = state
    }
}
