/*
 * Contract for a view model that publishes QrisState and must handle either a loaded QRIS table or
 * an error with its tracking event.
 */
package qris

import analytics.MixpanelEvent
import shop.model.ShopDetailModel
import viewmodel.SchedulerViewModel

abstract class QrisPresenter : SchedulerViewModel<QrisState>() {

    abstract fun onQrisLoaded(tableNumber: Int, tableDetail: ShopDetailModel?)

    abstract fun onQrisError(event: MixpanelEvent.MixpanelEventBuilder, message: String)
}
