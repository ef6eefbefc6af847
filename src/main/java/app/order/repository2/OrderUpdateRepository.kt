/*
 * Carries out order updates and cancellations by handing each wrapped request to
 * OrderDetailService with bearer-token authorization, then passing the service's Single through
 * observeSafely, which is inherited from AccountErrorHandler. This one class serves both
 * repository contracts, so the two calls share one service and the same error-handling path.
 */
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
import cancelorderdata.CancelOrderRepository
import id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model.CancelOrderRequest
import id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model.CancelOrderResult

/**
 * Only orderDetailService is kept as a property; the context and account data go straight to the
 * AccountErrorHandler base.
 */
class OrderUpdateRepository(
        context: Context,
        accountEntityData: AccountEntityData,
        val orderDetailService: OrderDetailService
) : AccountErrorHandler(context, accountEntityData), OrderDetailRepository, CancelOrderRepository {
    /**
     * Nothing is done with the response here; callers subscribe to the returned Single to get the
     * UpdateOrderResult.
     */
    override fun updateOrder(updateOrderRequest: BaseRequest<UpdateOrderRequest>):
            Single<BaseResponse<UpdateOrderResult>> =
            observeSafely(orderDetailService.updateOrder(updateOrderRequest, AuthorizationType.BEARER_TOKEN))

    /** Rejections go to the same order service, likewise with the bearer token. */
    override fun cancelOrder(cancelOrderRequest: BaseRequest<CancelOrderRequest>): Single<BaseResponse<CancelOrderResult>> =
            observeSafely(orderDetailService.cancelOrder(cancelOrderRequest, AuthorizationType.BEARER_TOKEN))
}
