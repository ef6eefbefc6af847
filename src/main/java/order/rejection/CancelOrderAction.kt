/*
 * Replaces the presenter's viewState value with the new state; the @JvmStatic form lets Java
 * dispatch code call it statically.
 */
package order.rejection

import orderupdate.OrderUpdateState

/** A rejection step's state posted to the presenter's view state, as the dispatch classes call it. */
object CancelOrderAction {
    @JvmStatic
    fun postViewState(presenter: OrderRejectionPresenter, state: OrderUpdateState) {
        presenter.viewState.value = state
    }
}
