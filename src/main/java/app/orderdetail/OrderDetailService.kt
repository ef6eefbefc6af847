/*
 * Declares Retrofit POST endpoints to query, update and cancel orders. Each sends its BaseRequest
 * wrapper as the request body and returns a Single of a BaseResponse.
 */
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
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag
import io.reactivex.Single

interface OrderDetailService {

    @POST("api/merchantapp/order/queryOrderDetail")
    fun queryOrderDetail(
        @Body param: BaseRequest<OrderDetailRequest>,
        @Tag authorizationType: AuthorizationType
    ): Single<BaseResponse<OrderDetailResult>>

    /**
     * Update and cancel have the same shape as the query and differ only in path and payload
     * types.
     */
    @POST("api/merchantapp/order/updateOrder")
    fun updateOrder(
        @Body param: BaseRequest<UpdateOrderRequest>,
        @Tag authorizationType: AuthorizationType
    ): Single<BaseResponse<UpdateOrderResult>>

    @POST("api/merchantapp/order/cancelOrder")
    fun cancelOrder(
        @Body param: BaseRequest<CancelOrderRequest>,
        @Tag authorizationType: AuthorizationType
    ): Single<BaseResponse<CancelOrderResult>>

}
