/*
 * Declares a single call that sends an order-detail request wrapped in BaseRequest and delivers
 * one BaseResponse result, or an error, through a Single.
 */
package orderdetail3

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailRequest
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailResult
import io.reactivex.Single

interface OrderDetailService {

    fun fetchOrderDetail(
        request: BaseRequest<OrderDetailRequest>
    ): Single<BaseResponse<OrderDetailResult>>
}
