package cashier.usecase

import app.binding.usecase.ShopBindingAction
import app.cashier2.CashierApi
import app.payment.model.ZenbeVexCancel
import app.payment.model.ZenbeVexCancelParam
import io.reactivex.Single
import io.reactivex.SingleSource
import shop.ShopRepository

/**
 * Holds the payment API and shop repository together so both can be passed as one argument.
 */
class PaymentShopDependencies(
    val paymentRepository: CashierApi,
    val shopRepository: ShopRepository,
) {
    /** Cancels a Snap CPM payment of the stored shop (ShopBindingAction.apply; an empty shop id fails it). */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(param: ZenbeVexCancelParam): Single<ZenbeVexCancel> =
        shopRepository.clearShopCache().flatMap { ShopBindingAction(this, param).apply(it) as SingleSource<ZenbeVexCancel> }
}
