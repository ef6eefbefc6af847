package app.location

import app.cashier2.CashierApi
import app.listeners.DispatchingCallback
import app.payment.result.DecodeQrisInfo
import id.dana.food.cashier.payment.datasource.network.model.request.DecodeQrisRequest
import io.reactivex.Single

/**
 * Holds the single CashierApi for its callers.
 */
class PaymentRepositoryUser(
    val paymentRepository: CashierApi ,
) {
    /** Decodes a scanned cash-in code; a code that is not a cash-in code fails with IntroException. */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(qrcode: String): Single<DecodeQrisInfo> =
        paymentRepository.decodeQris(DecodeQrisRequest(qrcode, "CASH_IN"))
            .flatMap { DispatchingCallback(this, 4).apply(it) as Single<DecodeQrisInfo> }
}
