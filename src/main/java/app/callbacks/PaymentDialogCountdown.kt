package app.callbacks

import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView

/**
 * The check-status countdown's start time, as PipelineCallback kind 6 names it: the view keeps it in
 * startTimeMillis (set when checking starts, zero when idle).
 */
var PaymentDialogActionView.checkStatusCountdown: Long
    get() = startTimeMillis
    set(value) { startTimeMillis = value }
