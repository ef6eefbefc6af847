/*
 * Defaults.map delegates to handler.handle(status) and returns its result as it is; it adds no
 * mapping of its own.
 */
package mappers

import payment.PaymentStatus
import status.PaymentStatusHandler

/** DataClearer kind 10's mapping of a payment status, as its call names it. */
object PaymentStatusMapper {
    object Defaults {
        /** Hands the status to its handler and returns what the handler makes of it. */
        fun map(handler: PaymentStatusHandler, status: PaymentStatus): Any? = handler.handle(status)
    }
}
