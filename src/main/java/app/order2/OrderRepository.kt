/*
 * Contract for creating an order: the request entity goes in wrapped in BaseRequest, and a Single
 * delivers one BaseResponse or an error.
 */
package app.order2

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.order.model.OrderRequestEntity
import id.dana.food.danafooddata.order.model.OrderResponseEntity
import io.reactivex.Single

interface OrderRepository {
    /**
     * Create order
     */
    fun createOrder(orderRequestEntity: BaseRequest<OrderRequestEntity>): Single<BaseResponse<OrderResponseEntity>>
}
