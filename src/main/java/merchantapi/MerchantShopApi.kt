package merchantapi

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.cashier.shop.datasource.network.model.request.ShopsDetailRequest
import id.dana.food.cashier.shop.datasource.network.model.response.MerchantDetailsResponse
import id.dana.food.cashier.shop.datasource.network.model.response.MultipleShopResponse

import j10.Body
import j10.GET
import j10.POST
import j10.Path
import j10.Query
import j10.Tag

import lx.p_2

interface MerchantShopApi {
    /**
     * Unlike getShop, every argument here must be passed. The Tag value travels with the request
     * and is not sent as a parameter.
     */
    @GET("merchant-portal-app/api/merchant/dana/{merchantId}")
    fun getMerchantDetails(
        @j10.Path("merchantId") merchantId: String,
        @j10.Query("idType") idType: String,
        @j10.Tag authorizationType: AuthorizationType
    ): p_2<MerchantDetailsResponse>

    /**
     * Callers may omit idType and authorizationType. They then get EXTERNAL_ID and a bearer token.
     */
    @GET("merchant-portal-app/api/shop/{shopId}")
    fun getShop(
        @Path("shopId") shopId: String,
        @Query("idType") idType: String = "EXTERNAL_ID",
        @Tag authorizationType: AuthorizationType = AuthorizationType.BEARER_TOKEN
    ): p_2<ShopResult>

    /**
     * The shop filter goes in the POST body, not in the query string.
     */
    @POST("merchant-portal-app/api/v2/shop/list")
    fun getShopList(
        @Body shopsDetailRequest: ShopsDetailRequest,
        @Tag authorizationType: AuthorizationType
    ): p_2<MultipleShopResponse>
}
