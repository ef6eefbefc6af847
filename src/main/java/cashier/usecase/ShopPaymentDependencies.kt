/*
 * Groups a CashierApi and a ShopRepository so both travel together.
 */
package cashier.usecase

import app.cashier2.CashierApi
import shop.ShopRepository

class ShopPaymentDependencies(
    val paymentRepository: CashierApi,
    val shopRepository: ShopRepository,
)
