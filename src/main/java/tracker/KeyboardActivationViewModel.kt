/*
 * An abstract ViewModel: subclasses supply the schedulers and the tracking call, and execute
 * passes its two arguments unchanged to trackKeyboardActivation.
 */
package tracker

import analytics.MixpanelEvent.MixpanelEventBuilder
import androidx.lifecycle.ViewModel
import contract.ConfigProvider
import id.dana.food.baseutil.tracker.KeyboardActivationProperties

/**
 * The DANA keyboard activation screen's presenter: it reports that the screen was opened, and in
 * which keyboard state.
 */
abstract class KeyboardActivationViewModel : ViewModel() {

    abstract val appSchedulers: ConfigProvider

    /**
     * All tracking work lives in the subclass; execute adds nothing before or after this call.
     */
    abstract fun trackKeyboardActivation(builder: MixpanelEventBuilder, source: KeyboardActivationProperties)

    /** The screen's name for [trackKeyboardActivation]. */
    fun execute(builder: MixpanelEventBuilder, source: KeyboardActivationProperties) =
        trackKeyboardActivation(builder, source)
}
