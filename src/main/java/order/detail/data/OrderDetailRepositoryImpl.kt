/*
 * Fetches order details by choosing the network data source from the injected factory and
 * forwarding the request to it, so no other source is consulted here.
 */
package order.detail.data

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.baseutil.enum_.ConfigSource
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailRequest
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailResult
import order.detail2.OrderDetailService
import order.detail2.OrderDetailDataSources
import io.reactivex.Single

class OrderDetailRepositoryImpl(
    val orderDetailEntityDataFactory : OrderDetailDataSources
) : OrderDetailService {

    /**
     * The source is looked up again on every call instead of being held.
     */
    override fun fetchOrderDetail(orderDetailRequest: BaseRequest<OrderDetailRequest>): Single<BaseResponse<OrderDetailResult>> {
        return orderDetailEntityDataFactory.orderDetailEntityData(ConfigSource.NETWORK).fetchOrderDetail(orderDetailRequest)
    }

}
