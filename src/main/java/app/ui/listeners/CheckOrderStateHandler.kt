/*
 * Lets callers reach the view's own handleViewState through its companion, passing the view
 * explicitly and filtering out a null state first.
 */
package app.ui.listeners

import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import payment.status.CheckOrderState

/**
 * Renders a check-order state on [view]; a null state (nothing published yet) leaves the view as
 * it is.
 */
fun PaymentDialogActionView.Companion.handleViewState(view: PaymentDialogActionView, state: CheckOrderState?) {
    if (state != null) {
        view.handleViewState(state)
    }
}
