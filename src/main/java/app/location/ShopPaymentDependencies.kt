package app.location

import app.cashier2.CashierApi
import shop.ShopRepository

/**
 * Owner type that kind 1 of ShopPaymentCallbacks expects.
 */
class ShopPaymentDependencies(
    val paymentRepository: CashierApi ,
    val shopRepository: ShopRepository ,
)
