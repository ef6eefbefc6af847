package order.cancel

import cancelorderdata.CancelOrderRepository
import device2.DeviceInformationProvider

class CancelOrderUseCase(
  val cancelOrderRepository: CancelOrderRepository,
  val deviceInformationProvider: DeviceInformationProvider
) {

  /**
   * Every field defaults to an empty string but may still be set to null.
   */
  data class Params(
    val orderId: String? = "",
    val shopId: String? = "",
    val buyerUserId: String? = "",
    val cancelReason: String? = ""
  )

}
