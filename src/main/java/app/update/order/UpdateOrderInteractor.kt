/*
 * Builds an update-order request from Params and the device id as terminal id, wraps it in
 * BaseRequest, sends it through the repository and widens the reply type to
 * Single<BaseResponse<*>>.
 */
package app.update.order

import app.orderdetail.repository.OrderDetailRepository as ShopRequestApi
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.datasource.network.order.model.EnvInfoEntity
import id.dana.food.danafooddata.orderdetail.updateorder.datasource.network.model.UpdateOrderRequest
import io.reactivex.Single
import java.util.UUID
import device2.DeviceInformationProvider

class UpdateOrderInteractor(
    val updateOrderRepository: ShopRequestApi,
    val deviceInformationProvider: DeviceInformationProvider,
) {
    /**
     * All four fields are nullable and passed through unchecked, so a null order id or status
     * still reaches the request.
     */
    data class Params(
        val orderId: String?,
        val buyerUserId: String?,
        val shopId: String?,
        val status: String?
    )

    /** Asks the server to move the order to the given status; each request has its own id. */
    fun execute(params: Params): Single<BaseResponse<*>> = updateOrderRepository.updateOrder(
        BaseRequest(
            UpdateOrderRequest(
                params.orderId, params.buyerUserId, params.shopId, params.status, UUID.randomUUID().toString(),
                envInfo = EnvInfoEntity(terminalId = deviceInformationProvider.deviceId)
            )
        )
    ).map<BaseResponse<*>> { it }
}
