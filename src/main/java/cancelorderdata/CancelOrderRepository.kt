/*
 * Request and response travel inside the network layer's BaseRequest and BaseResponse envelopes;
 * the Single yields exactly one response or one error.
 */
package cancelorderdata

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model.CancelOrderRequest
import id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model.CancelOrderResult
import io.reactivex.Single

/**
 * Cancels (rejects) an order on the server, with the merchant's reason.
 */
interface CancelOrderRepository {
    fun cancelOrder(cancelOrderRequest: BaseRequest<CancelOrderRequest>): Single<BaseResponse<CancelOrderResult>>
}
