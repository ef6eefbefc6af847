/*
 * Declares the Retrofit endpoints that create and remove a product discount. Each POSTs its
 * payload wrapped in a BaseRequest as the body. It tags the OkHttp request with an
 * AuthorizationType that interceptors can read. It returns a Single that emits the wrapped result
 * or an error.
 */
package app.discount.network

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountRequest
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountResult
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountRequest
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag
import io.reactivex.Single

interface DiscountApi {
    /**
     * The path is relative and is resolved against the Retrofit instance's base URL.
     */
    @POST("api/merchantapp/product/createDiscount")
    fun createDiscount(
        @Body param: BaseRequest<CreateDiscountRequest>,
        @Tag authorizationType: AuthorizationType
    ): Single<BaseResponse<CreateDiscountResult>>

    @POST("api/merchantapp/product/removeDiscount")
    fun removeDiscount(
        @Body param: BaseRequest<RemoveDiscountRequest>,
        @Tag authorizationType: AuthorizationType
    ): Single<BaseResponse<RemoveDiscountResult>>
}
