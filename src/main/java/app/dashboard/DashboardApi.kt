/*
 * Declares four Retrofit POST endpoints under the merchant-portal-trn-wallet dashboard path, each
 * returning an RxJava Single that emits its parsed response. Three endpoints take a
 * BaseDashboardRequest body, and the shop transactions endpoint takes a ShopTransactionsRequest.
 * Every call also carries an AuthorizationType as a Retrofit @Tag. The tag is attached to the
 * OkHttp request, so interceptors can read it with request.tag() to choose the authorization to
 * apply.
 */
package app.dashboard

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.dashboard.datasource.network.model.request.BaseDashboardRequest
import id.dana.food.cashier.dashboard.datasource.network.model.request.ShopTransactionsRequest
import id.dana.food.cashier.dashboard.datasource.network.model.response.MerchantTransactionsResponse
import id.dana.food.cashier.dashboard.datasource.network.model.response.MerchantUsersResponse
import id.dana.food.cashier.dashboard.datasource.network.model.response.PromoActivitiesResponse
import id.dana.food.cashier.dashboard.datasource.network.model.response.ShopTransactionsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface DashboardApi {
    @POST("merchant-portal-trn-wallet/api/dashboard/promoactivities")
    fun getPromoActivities(
        @Body baseDashboardRequest: BaseDashboardRequest,
        @Tag authorizationType: AuthorizationType
    ): Single<PromoActivitiesResponse>

    @POST("merchant-portal-trn-wallet/api/dashboard/merchantusers")
    fun getMerchantUsers(
        @Body baseDashboardRequest: BaseDashboardRequest,
        @Tag authorizationType: AuthorizationType
    ): Single<MerchantUsersResponse>

    /**
     * This is the only endpoint whose body is a ShopTransactionsRequest rather than the shared
     * BaseDashboardRequest.
     */
    @POST("merchant-portal-trn-wallet/api/dashboard/shoptransactions")
    fun getShopTransactions(
        @Body shopTransactionsRequest: ShopTransactionsRequest,
        @Tag authorizationType: AuthorizationType
    ): Single<ShopTransactionsResponse>

    @POST("merchant-portal-trn-wallet/api/dashboard/merchanttransactions")
    fun getMerchantTransactions(
        @Body baseDashboardRequest: BaseDashboardRequest,
        @Tag authorizationType: AuthorizationType
    ): Single<MerchantTransactionsResponse>
}
