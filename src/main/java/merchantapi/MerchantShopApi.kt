/*
 * Declares Retrofit endpoints for merchant and shop lookups, each returning an RxJava Single that
 * emits the parsed response once or an error. Every method takes an AuthorizationType as a @Tag,
 * which attaches it to the outgoing request instead of sending it as a parameter.
 */
package merchantapi

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.cashier.shop.datasource.network.model.request.ShopsDetailRequest
import id.dana.food.cashier.shop.datasource.network.model.response.MerchantDetailsResponse
import id.dana.food.cashier.shop.datasource.network.model.response.MultipleShopResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

import io.reactivex.Single

interface MerchantShopApi {
    @GET("merchant-portal-app/api/merchant/dana/{merchantId}")
    fun getMerchantDetails(
        @Path("merchantId") merchantId: String,
        @Query("idType") idType: String,
        @Tag authorizationType: AuthorizationType
    ): Single<MerchantDetailsResponse>

    /**
     * When Kotlin callers omit the last two arguments, idType is EXTERNAL_ID and the tag is
     * BEARER_TOKEN.
     */
    @GET("merchant-portal-app/api/shop/{shopId}")
    fun getShop(
        @Path("shopId") shopId: String,
        @Query("idType") idType: String = "EXTERNAL_ID",
        @Tag authorizationType: AuthorizationType = AuthorizationType.BEARER_TOKEN
    ): Single<ShopResult>

    @POST("merchant-portal-app/api/v2/shop/list")
    fun getShopList(
        @Body shopsDetailRequest: ShopsDetailRequest,
        @Tag authorizationType: AuthorizationType
    ): Single<MultipleShopResponse>

    /** Shop lookups callers name by this helper. */
    object MerchantShopApiHelper {
        // Relies on the getShop defaults, so the ID is looked up as EXTERNAL_ID with BEARER_TOKEN;
        // @JvmStatic lets Java call it without INSTANCE.
        @JvmStatic
        fun getShopByExternalId(api: MerchantShopApi, shopId: String): Single<ShopResult> = api.getShop(shopId)
    }
}
