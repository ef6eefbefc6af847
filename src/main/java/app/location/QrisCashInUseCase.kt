/*
 * Holds the cashier API, shop repository and token holder; QrisCashInMapper reads its cashier API.
 */
package app.location

import app.cashier2.CashierApi
import shop.ShopRepository

class QrisCashInUseCase(
    val paymentRepository: CashierApi ,
    val shopRepository: ShopRepository ,
    val getCashInToken: PaymentRepositoryConsumer ,
)
