/*
 * Sends order requests for a signed-in account. createOrder hands the request to OrderService's
 * queryOrder call and returns that Single through observeSafely, which is inherited from
 * AccountErrorHandler, a base built from the context and account data.
 */
package app.food.order

import account2.AccountEntityData
import account2.AccountErrorHandler
import android.content.Context
import app.order2.OrderRepository
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.order.model.OrderRequestEntity
import id.dana.food.danafooddata.order.model.OrderResponseEntity
import io.reactivex.Single

class OrderRepositoryImpl(
    context: Context,
    accountEntityData: AccountEntityData,
    private val orderService: OrderService
) : AccountErrorHandler(context, accountEntityData), OrderRepository {
    override fun createOrder(
        orderRequestEntity: BaseRequest<OrderRequestEntity>
    ): Single<BaseResponse<OrderResponseEntity>> {
        // The BEARER_TOKEN value goes with the HTTP request as a Retrofit tag.
        return observeSafely(orderService.queryOrder(orderRequestEntity, AuthorizationType.BEARER_TOKEN))
    }
}
