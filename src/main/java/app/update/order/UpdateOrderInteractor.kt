package app.update.order

import app.shop.request.ShopRequestApi
import device2.DeviceInformationProvider

class UpdateOrderInteractor(
    val updateOrderRepository: ShopRequestApi,
    val deviceInformationProvider: DeviceInformationProvider,
) {
    /**
     * All fields are nullable, so callers may build params with any subset of order, buyer, shop
     * and status.
     */
    data class Params(
        val orderId: String?,
        val buyerUserId: String?,
        val shopId: String?,
        val status: String?
    )

}
