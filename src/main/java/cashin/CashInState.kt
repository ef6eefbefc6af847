/*
 * Every state the cash-in view model can publish: two argument-free markers, Idle and Initial,
 * plus data states that carry a consult result, a cash-in result, a failure cause, a
 * default-amount flag or list, or a transaction detail.
 */
package cashin

import app.payment.result.CashInResult
import app.payment.result.ConsultQrisCashIn
import app.payment.result.PaymentResult

sealed class CashInState {
    object Idle : CashInState()
    object Initial : CashInState()
    data class ConsultCashIn(val consultQrisCashIn: ConsultQrisCashIn) : CashInState()
    data class SuccessCashIn(val cashInResult: CashInResult) : CashInState()
    data class Failed(val cause: Throwable) : CashInState()
    data class CheckDefaultAmount(val enable: Boolean) : CashInState()
    data class SuccessGetDefaultAmount(val defaultAmounts: List<String>) : CashInState()
    data class SuccessGetTransactionDetail(val paymentResult: PaymentResult): CashInState()
}
