/*
 * Abstract scheduler view model that holds a PaymentLinkState; subclasses must handle a failed
 * link, given an analytics event builder and event name, and an item selection.
 */
package paymentlink

import analytics.MixpanelEvent
import shop.model.ShopDetailModel
import viewmodel.SchedulerViewModel

abstract class PaymentLinkCallback : SchedulerViewModel<PaymentLinkState>() {
    abstract fun onLinkFailed(
        analyticBuilder: MixpanelEvent.MixpanelEventBuilder,
        eventName: String
    )

    abstract fun onItemSelected(
        quantity: Int,
        shopDetailModel: ShopDetailModel?
    )
}
