package app.discount.network

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountRequest
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountResult
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountRequest
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountResult
import j10.a_2
import j10.o_2
import j10.x
import lx.p_2

/**
 * Both calls post a wrapped request body and pass the authorization type alongside; results arrive
 * wrapped in BaseResponse.
 */
interface DiscountApi {
    @o_2("api/merchantapp/product/createDiscount")
    fun createDiscount(
        @a_2 param: BaseRequest<CreateDiscountRequest>,
        @x authorizationType: AuthorizationType
    ): p_2<BaseResponse<CreateDiscountResult>>

    /**
     * Mirrors createDiscount at the removeDiscount path, with its own request and result types.
     */
    @o_2("api/merchantapp/product/removeDiscount")
    fun removeDiscount(
        @a_2 param: BaseRequest<RemoveDiscountRequest>,
        @x authorizationType: AuthorizationType
    ): p_2<BaseResponse<RemoveDiscountResult>>
}
