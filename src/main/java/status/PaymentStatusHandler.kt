/*
 * A single-method contract whose result type is Any?, so callers of handle must accept null.
 */
package status

import payment.PaymentStatus

/**
 * The owner of DataClearer kind 10: turns a payment status into the result its stream carries.
 * No implementer exists yet; its one member is the step the kind-10 mapping hands the status to.
 */
interface PaymentStatusHandler {
    fun handle(status: PaymentStatus): Any?
}
