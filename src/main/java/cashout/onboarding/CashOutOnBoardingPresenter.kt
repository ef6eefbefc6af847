/*
 * Abstract presenter over SchedulerViewModel that emits ViewState and can load or disable
 * onboarding.
 */
package cashout.onboarding

import viewmodel.SchedulerViewModel

internal abstract class CashOutOnBoardingPresenter :
    SchedulerViewModel<ViewState>() {

    abstract fun loadOnBoarding()

    abstract fun disableOnBoarding()
}
