package payment.status

import androidx.lifecycle.LiveData
import viewmodel.DisposableViewModel

/**
 * Both fetches publish into one state stream, so a delay result can replace a transaction result
 * as the latest value.
 */
abstract class CheckOrderViewModel : DisposableViewModel() {
    abstract fun getState(): LiveData<CheckOrderState>

    abstract fun fetchTransactionDetail(merchantTransId: String)

    abstract fun fetchCheckOrderDelay()

    /**
     * Starts the order status check the way the dialog's check-status button does: by fetching
     * the check-order delay, whose countdown the dialog then runs.
     */
    fun checkStatus() = fetchCheckOrderDelay()
}
