/*
 * Declares Retrofit POST endpoints for unbinding, binding and fetching bound merchant accounts.
 * Each call takes an AuthorizationType that Retrofit attaches as the request tag.
 * AuthorizationInterceptor reads that tag to decide which auth headers to add.
 */
package cashier.binding

import io.reactivex.Completable
import io.reactivex.Observable
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.binding.datasource.network.model.request.BindAccountRequest
import id.dana.food.cashier.binding.datasource.network.model.request.FetchBindedAccountByPhoneNumberRequest
import id.dana.food.cashier.binding.datasource.network.model.request.UnbindAccountRequest
import id.dana.food.cashier.binding.datasource.network.model.response.BindAccountResponse
import id.dana.food.cashier.binding.datasource.network.model.response.FetchBindedAccountResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface BindingService {

    /**
     * Returns Completable, so callers see only completion or error, with no response body.
     */
    @POST("merchant-portal-app/api/merchant-binding/user-shop/unbind")
    fun unbindAccount(
        @Body unbindAccountRequest: UnbindAccountRequest,
        @Tag authorizationType: AuthorizationType
    ): Completable

    /**
     * Emits the parsed BindAccountResponse for the login-url request.
     */
    @POST("merchant-portal-app/api/merchant-binding/user-shop/login-url")
    fun bindAccount(
        @Body bindAccountRequest: BindAccountRequest,
        @Tag authorizationType: AuthorizationType
    ): Observable<BindAccountResponse>

    /**
     * Looks up bound accounts from the phone-number request and emits the parsed response.
     */
    @POST("merchant-portal-app/api/merchant-binding/user-shop/fetch")
    fun fetchBindedAccountByPhone(
        @Body featBindedAccountByPhoneNumberRequest: FetchBindedAccountByPhoneNumberRequest,
        @Tag authorizationType: AuthorizationType
    ): Observable<FetchBindedAccountResponse>
}
