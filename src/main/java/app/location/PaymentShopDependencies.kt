package app.location

import app.cashier2.CashierApi
import shop.ShopRepository
import app.payment.model.ZenbeVexCancel
import app.payment.model.ZenbeVexCancelParam
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Holds the repositories for kind 0 of ShopPaymentCallbacks.
 */
class PaymentShopDependencies(
    val paymentRepository: CashierApi ,
    val shopRepository: ShopRepository ,
) {
    /**
     * Cancels a Snap CPM payment of the current shop (ShopPaymentCallbacks' kind 0 sends it; an
     * empty shop id fails it).
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(param: ZenbeVexCancelParam): Single<ZenbeVexCancel> =
        shopRepository.clearShopCache().flatMap { ShopPaymentCallbacks(0, this, param).apply(it) as SingleSource<ZenbeVexCancel> }
}
