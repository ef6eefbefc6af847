/*
 * Declares the cashout data contract: each method takes a payment request and returns a Single
 * that emits one response or an error.
 */
package welrino

import io.reactivex.Single
import payment.cancel.CancelPaymentRequest
import payment.cancel.CreatePaymentRequest
import payment.response.CancelPaymentResponse
import payment.response.CreatePaymentResponse

interface WelriNoRepository {
    fun fetchCashout(request: CancelPaymentRequest): Single<CancelPaymentResponse>
    fun fetchCashoutStatus(request: CreatePaymentRequest): Single<CreatePaymentResponse>
}
