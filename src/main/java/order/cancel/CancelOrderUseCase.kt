/*
 * Builds a cancel-order request from caller parameters and sends it through the repository,
 * returning the server's reply as a Single. Params supplies the order, shop, buyer and reason
 * fields, and the device provider supplies the terminal id stamped into the request's environment
 * info.
 */
package order.cancel

import cancelorderdata.CancelOrderRepository
import device2.DeviceInformationProvider
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.datasource.network.order.model.EnvInfoEntity
import id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model.CancelOrderRequest
import id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model.CancelOrderResult
import io.reactivex.Single
import java.util.UUID

class CancelOrderUseCase(
  val cancelOrderRepository: CancelOrderRepository,
  val deviceInformationProvider: DeviceInformationProvider
) {

  /**
   * Each field defaults to an empty string but also accepts null, which goes into the request
   * unchanged.
   */
  data class Params(
    val orderId: String? = "",
    val shopId: String? = "",
    val buyerUserId: String? = "",
    val cancelReason: String? = ""
  )

  /** Asks the server to cancel the order with the reason; each request has its own id. */
  operator fun invoke(params: Params): Single<BaseResponse<CancelOrderResult>> = cancelOrderRepository.cancelOrder(
    BaseRequest(
      CancelOrderRequest(
        params.orderId, params.shopId, params.buyerUserId, params.cancelReason, UUID.randomUUID().toString(),
        envInfo = EnvInfoEntity(terminalId = deviceInformationProvider.deviceId)
      )
    )
  )
}
