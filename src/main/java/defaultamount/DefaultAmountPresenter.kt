/*
 * Abstract view model over DefaultAmountState; request methods ask for default amounts or the
 * enabled flag, show methods receive them.
 */
package defaultamount

import viewmodel.SchedulerViewModel

abstract class DefaultAmountPresenter : SchedulerViewModel<DefaultAmountState>() {
    abstract fun requestDefaultAmounts()

    abstract fun requestCheckDefaultAmount()

    abstract fun showDefaultAmounts(defaultAmounts: List<String>)

    abstract fun showDefaultAmountEnable(isDefaultAmountEnable: Boolean)
}
