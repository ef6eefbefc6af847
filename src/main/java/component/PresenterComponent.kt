/*
 * Builds a new LoginPresenter on every get() of provideCreator. It reads the context, storage and
 * device info from the core component, the cashier repository from the data component and the
 * account repository from the util component. Each presenter gets its own UserDataUseCase and
 * SessionTimeoutChecker.
 */
package component

import accountpin.UserDataUseCase
import androidx.lifecycle.ViewModel
import app.auth.SessionTimeoutChecker
import app.di.CoreComponent
import app.di2.AppComponentImpl
import app.di3.CashierDataComponent
import app.login2.LoginPresenter
import di.component.UtilComponent
import javax.inject.Provider

/**
 * The login screen's presenter as the component graph builds it: LoginPresenter over the session
 * repository (password login) and the account repository (the signed-in user's data).
 */
class PresenterComponent(
    private val coreComponent: CoreComponent,
    private val cashierDataComponent: CashierDataComponent,
    private val utilComponent: UtilComponent,
) {
    val provideCreator: Provider<ViewModel> = Provider {
        LoginPresenter(
            coreComponent.getContext(),
            coreComponent.getStorage(),
            UserDataUseCase((utilComponent as AppComponentImpl).accountRepository()),
            SessionTimeoutChecker(cashierDataComponent.getCashierRepository()),
            coreComponent.getDeviceInfo(),
        )
    }
}
