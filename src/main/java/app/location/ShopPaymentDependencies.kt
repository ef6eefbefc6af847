package app.location

import app.cashier2.CashierApi
import shop.ShopRepository
import app.payment.model.OrderParam
import app.payment.result.CheckoutInfo
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Owner type that kind 1 of ShopPaymentCallbacks expects.
 */
class ShopPaymentDependencies(
    val paymentRepository: CashierApi ,
    val shopRepository: ShopRepository ,
) {
    /**
     * Creates a payment link for the current shop: its id is read from the stored account, then
     * ShopPaymentCallbacks' kind 1 asks for the link (an empty id fails it).
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(param: OrderParam): Single<CheckoutInfo> =
        shopRepository.clearShopCache().flatMap { ShopPaymentCallbacks(1, this, param).apply(it) as SingleSource<CheckoutInfo> }
}
