/*
 * Retrofit declaration of the shop-detail endpoint: a POST with a BaseRequest body, answered by
 * one BaseResponse emitted through an RxJava Single.
 */
package shop.info

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag
import io.reactivex.Single

interface ShopInfoService {

    /**
     * The AuthorizationType travels as a request tag, not as part of the body.
     */
    @POST("api/merchantapp/shop/queryShopDetail")
    fun queryShopDetail(
        @Body shopInfoRequest: BaseRequest<ShopInfoRequest>,
        @Tag authorizationType: AuthorizationType
    ): Single<BaseResponse<ShopInfoResult>>
}
