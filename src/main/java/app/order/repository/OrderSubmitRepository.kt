/*
 * Order submission repository that forwards each create-order request to the network order source
 * held by the data factory.
 */
package app.order.repository

import app.order2.OrderDataSources
import app.order3.OrderApi
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.order.model.OrderRequestEntity
import id.dana.food.danafooddata.order.model.OrderResponseEntity
import io.reactivex.Single

/**
 * Submits the cashier's orders through the order service.
 */
class OrderSubmitRepository(private val orderEntityDataFactory: OrderDataSources) : OrderApi {

    /**
     * The body is passed on unchanged and the network source's Single is returned as is, so its
     * errors reach the caller directly.
     */
    override fun createOrder(body: BaseRequest<OrderRequestEntity>): Single<BaseResponse<OrderResponseEntity>> =
        orderEntityDataFactory.networkOrderEntityData.createOrder(body)
}
