package app.food.order

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.order.model.OrderRequestEntity
import id.dana.food.danafooddata.order.model.OrderResponseEntity
import j10.a_2
import j10.o_2
import j10.x
import lx.p_2

/**
 * Endpoint definition for orders; the request body and the authorization type are supplied on each
 * call.
 */
internal interface OrderService {
    @o_2("api/merchantapp/order/queryOrder")
    fun queryOrder(
        @a_2 orderRequestEntity: BaseRequest<OrderRequestEntity>,
        @x authorizationType: AuthorizationType,
    ): p_2<BaseResponse<OrderResponseEntity>>
}
