package app.cashier.actions

import app.payment.model.PaymentResultInfo

/**
 * A result info with every field at its default (empty) value; the argument is the compiled
 * default-arguments mask, which marks all four fields as defaulted.
 */
internal fun PaymentResultInfo(@Suppress("UNUSED_PARAMETER") defaultsMask: Int): PaymentResultInfo =
    PaymentResultInfo()
