/*
 * Implements WelriNoRepository with fixed in-memory replies. Each call ignores its request and at
 * once emits either a default CancelPaymentResponse or a CreatePaymentResponse with fixed
 * additional info.
 */
package cashout.onboarding.remote

import io.reactivex.Single
import welrino.WelriNoRepository
import payment.cancel.CancelPaymentRequest
import payment.cancel.CreatePaymentRequest
import payment.response.CancelPaymentResponse
import payment.response.CreatePaymentResponse
import payment.response.CreatePaymentResponseAdditionalInfo

class OnBoardingRepositoryImpl : WelriNoRepository {

    override fun fetchCashout(request: CancelPaymentRequest): Single<CancelPaymentResponse> {
        return Single.just(CancelPaymentResponse())
    }

    override fun fetchCashoutStatus(request: CreatePaymentRequest): Single<CreatePaymentResponse> {
        // The additional info is a constant, so every status call returns the same response.
        return Single.just(CreatePaymentResponse(additionalInfo = CreatePaymentResponseAdditionalInfo("JANE")))
    }
}
