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
}
