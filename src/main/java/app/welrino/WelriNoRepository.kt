/*
 * Carries out `WelriNoDataSource` by forwarding each call to `WelriNoApi` with a bearer token. It
 * passes each resulting `Single` through `observeSafely` from `account2`. The two methods are
 * named for fetching, but each one sends a payment request: the balance method calls cancel, and
 * the status method calls create.
 */
package app.welrino

import account2.AccountErrorHandler
import account2.AccountEntityData
import account2.observeSafely
import android.content.Context
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import io.reactivex.rxjava3.core.Single
import otccashoutdomain.WelriNoDataSource
import payment.cancel.CancelPaymentRequest
import payment.cancel.CreatePaymentRequest
import payment.response.CancelPaymentResponse
import payment.response.CreatePaymentResponse

class WelriNoRepository(
    context: Context,
    preferenceAccountEntityData: AccountEntityData,
    private val welriNoService: WelriNoApi
) : AccountErrorHandler(context, preferenceAccountEntityData), WelriNoDataSource {

    /**
     * Takes a `CancelPaymentRequest` and calls `cancelPayment`, whatever the method name says.
     */
    override fun fetchCashoutBalance(
        request: CancelPaymentRequest
    ): Single<CancelPaymentResponse> {
        return observeSafely(welriNoService.cancelPayment(request, AuthorizationType.BEARER_TOKEN))
    }

    /**
     * Takes a `CreatePaymentRequest` and calls `createPayment`, so each call to it posts a new
     * payment.
     */
    override fun fetchCashoutStatus(request: CreatePaymentRequest): Single<CreatePaymentResponse> {
        return observeSafely(welriNoService.createPayment(request, AuthorizationType.BEARER_TOKEN))
    }
}
