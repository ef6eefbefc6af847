/*
 * Holds one CashierApi instance under the name paymentRepository.
 */
package cashier.usecase

import app.cashier2.CashierApi

class PaymentRepositoryHolder(
    val paymentRepository: CashierApi,
)
