/*
 * Carries a single cashier API reference and has no behaviour of its own.
 */
package app.location

import app.cashier2.CashierApi

class PaymentRepositoryConsumer(
    val paymentRepository: CashierApi ,
)
