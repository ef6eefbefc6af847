/*
 * Declares the update-check actions that a scheduler-backed view model must implement, publishing
 * CheckUpdateState.
 */
package cashier.update

import viewmodel.SchedulerViewModel

abstract class CheckUpdateIntent : SchedulerViewModel<CheckUpdateState>() {
    abstract fun load()
    abstract fun dismiss()
    abstract fun refresh()
}
