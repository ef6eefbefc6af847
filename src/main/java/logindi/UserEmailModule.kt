/*
 * Exposes a provider that builds a PinLoginViewModel from three components: core.getDeviceInfo(),
 * the cashier repository wrapped in a SessionClearer, and the account repository wrapped in a
 * UserNameUseCase.
 */
package logindi

import accountpin.UserNameUseCase
import androidx.lifecycle.ViewModel
import app.auth.SessionClearer
import app.di.CoreComponent
import app.di2.AppComponentImpl
import app.di3.CashierDataComponent
import app.pinlogin.PinLoginViewModel
import di.component.UtilComponent
import javax.inject.Provider

/**
 * The PIN login's presenter as the component graph builds it: PinLoginViewModel over the session
 * repository (PIN login) and the account repository (the stored e-mail).
 */
class UserEmailModule(
    private val core: CoreComponent,
    private val cashierData: CashierDataComponent,
    private val util: UtilComponent,
) {
    /**
     * The lambda runs on every get(), so each call yields a new view model; util must be an
     * AppComponentImpl, or the cast throws ClassCastException.
     */
    val viewModelProvider: Provider<ViewModel> = Provider {
        PinLoginViewModel(
            core.getDeviceInfo(),
            SessionClearer(cashierData.getCashierRepository()),
            UserNameUseCase((util as AppComponentImpl).accountRepository()),
        )
    }
}
