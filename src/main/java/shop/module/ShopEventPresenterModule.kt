/*
 * Exposes creators, a Provider whose every get() builds a LoginPresenter. Each presenter gets a
 * new UserDataUseCase over the cashier data's account repository and a new SessionTimeoutChecker
 * over the util component's cashier repository.
 */
package shop.module

import accountpin.UserDataUseCase
import androidx.lifecycle.ViewModel
import app.auth.SessionTimeoutChecker
import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.login2.LoginPresenter
import di.component.UtilComponent
import javax.inject.Provider

/**
 * The PIN sign-in sheet's graph: creators builds a new LoginPresenter per call from the
 * application's core and cashier data components.
 */
class ShopEventPresenterModule(
    private val core: CoreComponent,
    private val util: UtilComponent,
    private val cashierData: CashierDataComponent,
) {
    /**
     * The lambda reads the three components on each call, and nothing is built until get() runs.
     */
    val creators: Provider<ViewModel> = Provider {
        LoginPresenter(
            core.getContext(),
            core.getStorage(),
            UserDataUseCase(cashierData.getAccountRepository()),
            SessionTimeoutChecker(util.getCashierRepository()),
            core.getDeviceInfo(),
        )
    }
}
