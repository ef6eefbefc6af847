/*
 * Declares the Retrofit calls for merchant authentication. Each call carries an AuthorizationType
 * and a ResponseType as request tags. Retrofit stores these tags on the OkHttp request, keyed by
 * their declared types, so interceptors can read them and vary auth headers and response handling
 * per call.
 */
package app.auth3

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.http.interceptor.ResponseType
import id.dana.food.basenetwork.model.RequestWithId
import id.dana.food.cashier.session.datasource.network.model.CreatePinRequest
import id.dana.food.cashier.session.datasource.network.model.LoginRequest
import id.dana.food.cashier.session.datasource.network.model.LoginResult
import id.dana.food.cashier.session.datasource.network.model.PinLoginRequest
import id.dana.food.cashier.session.datasource.network.model.UpdatePinRequest
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Tag

interface AuthApi {

    /**
     * Password login and PIN login both return a parsed LoginResult. Logout and the PIN create and
     * update calls only signal completion.
     */
    @POST("merchant-portal-app/api/v2/auth/login")
    fun login(
        @Body loginRequest: LoginRequest,
        @Tag authorizationType: AuthorizationType,
        @Tag responseType: ResponseType
    ): Single<LoginResult>

    @POST("merchant-portal-app/api/v2/auth/logout")
    fun logout(
        @Tag authorizationType: AuthorizationType,
        @Tag responseType: ResponseType
    ): Completable

    @PUT("merchant-portal-app/api/auth/pin")
    fun createPin(
        @Body createPinRequest: CreatePinRequest,
        @Tag authorizationType: AuthorizationType,
        @Tag responseType: ResponseType
    ): Completable

    @PUT("merchant-portal-app/api/auth/pin/update")
    fun updatePin(
        @Body updatePinRequest: UpdatePinRequest,
        @Tag authorizationType: AuthorizationType,
        @Tag responseType: ResponseType
    ): Completable

    @POST("merchant-portal-app/api/v2/auth/pin/login")
    fun loginWithPin(
        @Body pinLoginRequest: PinLoginRequest,
        @Tag authorizationType: AuthorizationType,
        @Tag responseType: ResponseType
    ): Single<LoginResult>

    /**
     * Returns the raw ResponseBody instead of a model, so the caller has to parse it and close it.
     */
    @POST("merchant-portal-app/api/v2/auth/refreshToken")
    fun refreshToken(
        @Body refreshTokenRequest: RequestWithId,
        @Tag authorizationType: AuthorizationType,
        @Tag responseType: ResponseType
    ): Single<ResponseBody>
}
