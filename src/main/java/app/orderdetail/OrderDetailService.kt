package app.orderdetail

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailRequest
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailResult
import id.dana.food.danafooddata.orderdetail.updateorder.datasource.network.model.UpdateOrderRequest
import id.dana.food.danafooddata.orderdetail.updateorder.datasource.network.model.UpdateOrderResult
import id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model.CancelOrderRequest
import id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model.CancelOrderResult
import j10.a_2
import j10.o_2
import j10.x
import lx.p_2

/**
 * Endpoint paths are relative to the base URL of the client that builds this interface; every call
 * takes the auth scheme as an explicit argument.
 */
interface OrderDetailService {

    /**
     * Requests and responses are wrapped in the shared base envelopes, so callers must check the
     * response result info as well as transport errors.
     */
    @o_2("api/merchantapp/order/queryOrderDetail")
    fun queryOrderDetail(
        @a_2 param: BaseRequest<OrderDetailRequest>,
        @x authorizationType: AuthorizationType
    ): p_2<BaseResponse<OrderDetailResult>>

    @o_2("api/merchantapp/order/updateOrder")
    fun updateOrder(
        @a_2 param: BaseRequest<UpdateOrderRequest>,
        @x authorizationType: AuthorizationType
    ): p_2<BaseResponse<UpdateOrderResult>>

    /**
     * Cancel shares the same envelope and auth argument as update; keep the two in step if the
     * request format changes.
     */
    @o_2("api/merchantapp/order/cancelOrder")
    fun cancelOrder(
        @a_2 param: BaseRequest<CancelOrderRequest>,
        @x authorizationType: AuthorizationType
    ): p_2<BaseResponse<CancelOrderResult>>

}
