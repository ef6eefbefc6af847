/*
 * Builds the cash-in scanner view model from fresh config and decoder instances on each call.
 */
package amcs

import androidx.lifecycle.ViewModel
import app.cashier.scanner.CashInScannerViewModel
import app.location.PaymentRepositoryUser
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The cash-in scanner's presenter binding (switch index 1): a new CashInScannerViewModel per call.
 */
class AmcsModule(
    private val schedulers: Provider<ConfigProvider>,
    private val decoder: Provider<PaymentRepositoryUser>,
    private val id: Int,
) : Provider<ViewModel> {
    /**
     * Only index 1 is bound; any other id throws an AssertionError carrying that id.
     */
    override fun get(): ViewModel = when (id) {
        1 -> CashInScannerViewModel(schedulers.get(), decoder.get())
        else -> throw AssertionError(id)
    }
}
