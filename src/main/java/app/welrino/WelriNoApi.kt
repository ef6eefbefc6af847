package app.welrino

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import io.reactivex.rxjava3.core.Single
import payment.cancel.CancelPaymentRequest
import payment.cancel.CreatePaymentRequest
import payment.response.CancelPaymentResponse
import payment.response.CreatePaymentResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Declares the POST endpoints that create and cancel a cash-out payment. Each one sends its
 * request as the body and attaches the given `AuthorizationType` as a Retrofit request tag, so the
 * tag can be read from the outgoing request. Each returns a `Single` that emits one response.
 */
interface WelriNoApi {

    @POST("merchant-portal-trn-dana/api/snap/otc-cashout/create-payment")
    fun createPayment(
        @Body request: CreatePaymentRequest,
        @Tag authorizationType: AuthorizationType
    ): Single<CreatePaymentResponse>

    @POST("merchant-portal-trn-dana/api/snap/otc-cashout/cancel-payment")
    fun cancelPayment(
        @Body request: CancelPaymentRequest,
        @Tag authorizationType: AuthorizationType
    ): Single<CancelPaymentResponse>
}
