/*
 * Runs one tick of a countdown whose counter lives in a Ref.IntRef shared between ticks.
 */
package app.callbacks

import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import kotlin.jvm.internal.Ref

/**
 * One second of the payment dialog's countdown: shows the seconds left and counts down by one (as the
 * view's own countdown does on each tick).
 */
fun PaymentDialogActionView.Companion.onCountdownTick(view: PaymentDialogActionView, secondsLeft: Ref.IntRef) {
    // Post-decrement: the view shows the current value, then the ref drops by one, e.g. 30 is
    // shown and 29 is left for the next tick.
    view.setTvOrderInfoText(secondsLeft.element--)
}
