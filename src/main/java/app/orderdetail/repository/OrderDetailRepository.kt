/*
 * Single-method contract for order updates: a wrapped update request goes in, and a Single carries
 * the server's wrapped update result back.
 */
package app.orderdetail.repository

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.orderdetail.updateorder.datasource.network.model.UpdateOrderRequest
import id.dana.food.danafooddata.orderdetail.updateorder.datasource.network.model.UpdateOrderResult
import io.reactivex.Single

/**
 * Moves an order to another state on the server.
 */
interface OrderDetailRepository {
    fun updateOrder(updateOrderRequest: BaseRequest<UpdateOrderRequest>): Single<BaseResponse<UpdateOrderResult>>
}
