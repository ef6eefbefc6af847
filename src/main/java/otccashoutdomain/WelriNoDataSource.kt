/*
 * Each call yields one response or one error as an RxJava 3 Single; NetworkOtcCashoutEntityData
 * adapts both calls to the RxJava 2 WelriNoRepository.
 */
package otccashoutdomain

import io.reactivex.rxjava3.core.Single
import payment.cancel.CancelPaymentRequest
import payment.cancel.CreatePaymentRequest
import payment.response.CancelPaymentResponse
import payment.response.CreatePaymentResponse

/**
 * The over-the-counter cash-out calls as app.welrino.WelriNoRepository implements them:
 * fetchCashoutBalance cancels a payment, fetchCashoutStatus creates one.
 */
interface WelriNoDataSource {
    fun fetchCashoutBalance(request: CancelPaymentRequest): Single<CancelPaymentResponse>

    fun fetchCashoutStatus(request: CreatePaymentRequest): Single<CreatePaymentResponse>
}
