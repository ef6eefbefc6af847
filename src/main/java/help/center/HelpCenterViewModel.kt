/*
 * Declares what a help center screen's view model provides: observable state as LiveData, a load
 * action, and event logging under a given name.
 */
package help.center

import androidx.lifecycle.LiveData
import analytics.MixpanelEvent
import viewmodel.DisposableViewModel

abstract class HelpCenterViewModel : DisposableViewModel() {

    abstract fun getViewState(): LiveData<HelpCenterState>

    abstract fun loadHelpCenter()

    abstract fun logEvent(mixpanelEventBuilder: MixpanelEvent.MixpanelEventBuilder, eventName: String)
}
