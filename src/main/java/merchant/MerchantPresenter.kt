/*
 * Abstract view model that publishes MerchantNameState through SchedulerViewModel. Subclasses
 * implement loading the merchant name and verifying a merchant name against a QR code. They also
 * implement result, success and failure handlers, each receiving a MixpanelEvent builder.
 */
package merchant

import analytics.MixpanelEvent
import viewmodel.SchedulerViewModel

abstract class MerchantPresenter : SchedulerViewModel<MerchantNameState>() {
    abstract fun verifyMerchant(merchantName: String, qrCode: String)
    abstract fun loadMerchantName()
    abstract fun handleResult(builder: MixpanelEvent.MixpanelEventBuilder, qrCode: String)
    abstract fun handleSuccess(builder: MixpanelEvent.MixpanelEventBuilder)
    abstract fun handleFailure(builder: MixpanelEvent.MixpanelEventBuilder, merchantName: String)
}
