/*
 * Abstract ShopEventState view model whose subclasses implement a two-string handleAction.
 */
package shop.event

import viewmodel.SchedulerViewModel

abstract class ShopEventPresenter : SchedulerViewModel<ShopEventState>() {
    abstract fun handleAction(value: String, string: String)
}
