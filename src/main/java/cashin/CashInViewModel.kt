/*
 * Contract for cash-in operations on a SchedulerViewModel typed by CashInState. cashInRetry takes
 * the same amount and QRIS info as cashIn.
 */
package cashin

import app.payment.result.DecodeQrisInfo
import viewmodel.SchedulerViewModel

abstract class CashInViewModel : SchedulerViewModel<CashInState>() {
    abstract fun consultCashIn(referenceNo: String)

    abstract fun cashIn(cashInAmount: Int, decodeQrisInfo: DecodeQrisInfo)

    abstract fun getDefaultAmount()

    abstract fun cashInRetry(cashInAmount: Int, decodeQrisInfo: DecodeQrisInfo)

    abstract fun getTransactionDetail()
}
