/*
 * Contract for fetching one order's detail. A wrapped OrderDetailRequest goes in, and the returned
 * Single emits either a single wrapped OrderDetailResult or an error.
 */
package order.detail2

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
