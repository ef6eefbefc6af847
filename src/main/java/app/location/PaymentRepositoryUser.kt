package app.location

import app.cashier2.CashierApi

/**
 * Holds the single CashierApi for its callers.
 */
class PaymentRepositoryUser(
    val paymentRepository: CashierApi ,
)
