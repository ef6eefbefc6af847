/*
 * Presenter provider for the QR share sheet: each get() with id 1 builds a new PaymentQrPresenter
 * from three freshly fetched dependencies.
 */
package presenter.di

import androidx.lifecycle.ViewModel
import cashier.usecase.GenerateQrisDependencies
import cashier.usecase.GenerateQrisUseCase
import contract.ConfigProvider
import javax.inject.Provider
import payment.qrdialog.PaymentQrPresenter

/**
 * The QR share sheet's presenter binding (switch index 1): a new PaymentQrPresenter per call.
 */
class QrisPresenterProvider(
    private val schedulers: Provider<ConfigProvider>,
    private val generateQris: Provider<GenerateQrisUseCase>,
    private val generateQrisWithShop: Provider<GenerateQrisDependencies>,
    private val id: Int,
) : Provider<ViewModel> {
    /**
     * Any other id throws AssertionError only here, e.g. id 2 gives AssertionError(2);
     * construction never checks the id.
     */
    override fun get(): ViewModel = when (id) {
        1 -> PaymentQrPresenter(schedulers.get(), generateQris.get(), generateQrisWithShop.get())
        else -> throw AssertionError(id)
    }
}
