/*
 * Abstract view model, typed on ClearBindingState, declaring a binding-clear request and a binding
 * toggle.
 */
package app.onboarding

import viewmodel.SchedulerViewModel

abstract class ClearBindingPresenter : SchedulerViewModel<ClearBindingState>() {
    abstract fun onClearBindingRequested()
    abstract fun setBindingEnabled(enable: Boolean)
}
