/*
 * Abstract menu presenter contract whose behaviour comes entirely from subclasses; the
 * SchedulerViewModel base is parameterised with MenuState as its state type.
 */
package menu.presenter

import viewmodel.SchedulerViewModel

abstract class MenuPresenter : SchedulerViewModel<MenuState>() {
    abstract fun loadData()

    abstract fun refresh()

    abstract fun selectStore(storeId : String)

    abstract fun isEditable() : Boolean

    abstract fun checkPermission()

    abstract fun trackEvent(eventName: String, params: Map<String, String>)
}
