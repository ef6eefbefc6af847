package app.location

import app.cashier2.CashierApi
import device2.DeviceInformationProvider
import shop.ShopRepository
import app.payment.param.ZenbeVexParam
import app.payment.result.ZenbeVex
import app.payment2.ShopQueryFunction
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Groups device info, payment and shop repositories for one caller.
 */
class ShopPaymentDeviceDependencies(
    val deviceInformationProvider: DeviceInformationProvider ,
    val paymentRepository: CashierApi ,
    val shopRepository: ShopRepository ,
) {
    /**
     * Pays a customer's payment code (CPM) for the current shop: its id is read from the stored
     * account, then ShopQueryFunction's kind 1 sends the payment (an empty id fails it).
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(param: ZenbeVexParam): Single<ZenbeVex> =
        shopRepository.clearShopCache().flatMap { ShopQueryFunction(1, this, param).apply(it) as SingleSource<ZenbeVex> }
}
