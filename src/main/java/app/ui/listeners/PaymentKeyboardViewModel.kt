/*
 * Contract for the payment keyboard view model: three check methods publish their results through
 * the single viewState stream, and keyboard events are sent to analytics.
 */
package app.ui.listeners

import analytics.MixpanelEvent
import androidx.lifecycle.LiveData
import viewmodel.DisposableViewModel

abstract class PaymentKeyboardViewModel : DisposableViewModel(){
    abstract fun checkPaymentKeyboard()
    abstract fun checkEmptyShop()
    abstract fun checkPaymentFeatures()
    abstract val viewState: LiveData<PaymentKeyboardState>
    abstract fun trackKeyboardEvent(builder: MixpanelEvent.Builder, keyEvent: String)
}
