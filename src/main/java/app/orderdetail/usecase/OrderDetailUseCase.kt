/*
 * Turns a shop id, order id and acquiring id into a wrapped order-detail request and returns the
 * service's Single unchanged.
 */
package app.orderdetail.usecase

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailRequest
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailResult
import io.reactivex.Single
import order.detail2.OrderDetailService

class OrderDetailUseCase(val orderDetailService: OrderDetailService) {
    data class Param(val shopId: String, val orderId: String, val acquiringId: String)

    /**
     * The ids are passed to OrderDetailRequest by position, in shopId, orderId, acquiringId order.
     */
    operator fun invoke(param: Param): Single<BaseResponse<OrderDetailResult>> =
        orderDetailService.fetchOrderDetail(BaseRequest(OrderDetailRequest(param.shopId, param.orderId, param.acquiringId)))
}
