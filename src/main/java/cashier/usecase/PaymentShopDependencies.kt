package cashier.usecase

import app.cashier2.CashierApi
import shop.ShopRepository

/**
 * Holds the payment API and shop repository together so both can be passed as one argument.
 */
class PaymentShopDependencies(
    val paymentRepository: CashierApi,
    val shopRepository: ShopRepository,
)
