/*
 * These are the actions a CPM payment screen must implement: starting the payment, handling a
 * result with its Mixpanel event, showing a QR bitmap, an auth code or an error, and retrying or
 * cancelling. startCpmPayment takes an authCode and a ZenbeVexIssuerParam of the kinds that
 * SuccessCheckQrEligibilityAndPropeties carries.
 */
package payment.cpm.state

import android.graphics.Bitmap
import analytics.MixpanelEvent
import id.dana.food.cashierapp.zenbevex.enum_.ZenbeVexIssuerParam
import payment.cpm.ZenbeVexMixpanelModel
import viewmodel.SchedulerViewModel

/**
 * Screen contract for a CPM payment; its state is published as ZenbeVexResult values through the
 * SchedulerViewModel base.
 */
abstract class ZenbeVexView : SchedulerViewModel<ZenbeVexResult>() {

    abstract fun startCpmPayment(
        timeout: Long,
        shopId: String,
        bizOrderId: String,
        paymentIssuer: ZenbeVexIssuerParam,
        authCode: String,
    )

    abstract fun handleResult(
        event: MixpanelEvent.MixpanelEventBuilder,
        key: String,
        zenbeVexMixpanelModel: ZenbeVexMixpanelModel,
    )

    abstract fun showQrCode(authCode: Bitmap)

    abstract fun showAuthCode(authCode: String)

    abstract fun showError(message: String, title: String)

    abstract fun onRetry()

    abstract fun onCancel()
}
