package app.location

import app.cashier2.CashierApi
import shop.ShopRepository

/**
 * Holds the repositories for kind 0 of ShopPaymentCallbacks.
 */
class PaymentShopDependencies(
    val paymentRepository: CashierApi ,
    val shopRepository: ShopRepository ,
)
