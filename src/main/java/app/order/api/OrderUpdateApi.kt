/*
 * Declares two network calls that each take a BaseRequest-wrapped body and return an RxJava Single
 * of a BaseResponse-wrapped result: requestUpdateOrder sends a CreateDiscountRequest and
 * requestCancelOrder sends a RemoveDiscountRequest, so each Single emits one response or an error.
 */
package app.order.api

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountRequest
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountResult
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountRequest
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountResult
import io.reactivex.Single

interface OrderUpdateApi {

    fun requestUpdateOrder(
            requestBody: BaseRequest<CreateDiscountRequest>
    ): Single<BaseResponse<CreateDiscountResult>>

    fun requestCancelOrder(
            requestBody: BaseRequest<RemoveDiscountRequest>
    ): Single<BaseResponse<RemoveDiscountResult>>
}
