/*
 * Bundles a cashier API and an account repository; ConsultQrisCashInMapper reads its cashier API.
 */
package app.location

import app.account5.AccountRepository
import app.cashier2.CashierApi

class AccountPaymentDependencies(
    val paymentRepository: CashierApi ,
    val accountRepository: AccountRepository ,
)
