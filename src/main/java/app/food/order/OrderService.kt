/*
 * Declares the Retrofit POST endpoint that queries an order. It sends the wrapped request as the
 * body and emits the wrapped response once.
 */
package app.food.order

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.order.model.OrderRequestEntity
import id.dana.food.danafooddata.order.model.OrderResponseEntity
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag
import io.reactivex.Single

interface OrderService {
    @POST("api/merchantapp/order/queryOrder")
    fun queryOrder(
        @Body orderRequestEntity: BaseRequest<OrderRequestEntity>,
        @Tag authorizationType: AuthorizationType,
    ): Single<BaseResponse<OrderResponseEntity>>
}
