/*
 * Static mapper that wraps a consult answer, unchanged, in the cash-in screen's consult state.
 */
package app.observer

import app.payment.result.ConsultQrisCashIn
import cashin.CashInState

/** Wraps a cash-in consult answer as the cash-in screen's consult state. */
object ConsultQrisCashInLambda {
    @JvmStatic
    fun mapConsultResult(result: ConsultQrisCashIn): CashInState = CashInState.ConsultCashIn(result)
}
