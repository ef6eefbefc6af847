package app.order3

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.order.model.OrderRequestEntity
import id.dana.food.danafooddata.order.model.OrderResponseEntity
import io.reactivex.Single

interface OrderApi {

    /**
     * Request and response are both wrapped in the shared base envelope; the call returns a Single
     * rather than the value directly.
     */
    fun createOrder(body: BaseRequest<OrderRequestEntity>): Single<BaseResponse<OrderResponseEntity>>

}
