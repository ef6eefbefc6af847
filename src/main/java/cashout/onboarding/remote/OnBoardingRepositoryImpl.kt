package cashout.onboarding.remote

import lx.p_2
import welrino.WelriNoRepository
import payment.cancel.CancelPaymentRequest
import payment.cancel.CreatePaymentRequest
import payment.response.CancelPaymentResponse
import payment.response.CreatePaymentResponse
import payment.response.CreatePaymentResponseAdditionalInfo

/**
 * Returns fixed responses without any network call, so every request gets the same result.
 */
class OnBoardingRepositoryImpl : WelriNoRepository {

    override fun fetchCashout(request: CancelPaymentRequest): p_2<CancelPaymentResponse> {
        return p_2.just(CancelPaymentResponse())
    }

    override fun fetchCashoutStatus(request: CreatePaymentRequest): p_2<CreatePaymentResponse> {
        // The status response always carries the same fixed additional-info value, whatever the
        // request holds.
        return p_2.just(CreatePaymentResponse(CreatePaymentResponseAdditionalInfo("JANE")))
    }
}
