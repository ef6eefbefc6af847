package app.order.repository2

import android.content.Context
import account2.AccountEntityData
import account2.AccountErrorHandler
import app.orderdetail.OrderDetailService
import app.orderdetail.repository.OrderDetailRepository
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.orderdetail.updateorder.datasource.network.model.UpdateOrderRequest
import id.dana.food.danafooddata.orderdetail.updateorder.datasource.network.model.UpdateOrderResult
import io.reactivex.Single

class OrderUpdateRepository(
        context: Context,
        accountEntityData: AccountEntityData,
        val orderDetailService: OrderDetailService
) : AccountErrorHandler(context, accountEntityData), OrderDetailRepository {
    /**
     * The call always uses the bearer token, and observeSafely routes its errors through the
     * account error handling of AccountErrorHandler.
     */
    override fun updateOrder(updateOrderRequest: BaseRequest<UpdateOrderRequest>):
            Single<BaseResponse<UpdateOrderResult>> =
            observeSafely(orderDetailService.updateOrder(updateOrderRequest, AuthorizationType.BEARER_TOKEN))
}
