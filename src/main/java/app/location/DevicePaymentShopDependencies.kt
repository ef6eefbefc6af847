package app.location

import app.cashier2.CashierApi
import device2.DeviceInformationProvider
import shop.ShopRepository
import app.cashier.actions.ZenbeVexMapper
import app.payment.param.ZenbeVexParam
import app.payment.result.ZenbeVex
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Built by CashierServiceProvider kind 0 from three providers.
 */
class DevicePaymentShopDependencies(
    val deviceInformationProvider: DeviceInformationProvider ,
    val paymentRepository: CashierApi ,
    val shopRepository: ShopRepository ,
) {
    /**
     * Pays a customer's payment code through the Snap endpoint for the current shop (ZenbeVexMapper
     * sends it; an empty shop id fails it).
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(param: ZenbeVexParam): Single<ZenbeVex> =
        shopRepository.clearShopCache().flatMap { ZenbeVexMapper(this, param).apply(it) as SingleSource<ZenbeVex> }
}
