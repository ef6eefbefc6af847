/*
 * Builds a keyboard-activation-open analytics event and dispatches it. trackKeyboardActivation
 * sets the event name on the given builder, calls source as a function and stores its result under
 * the SOURCE key in a JSON object, then builds the event and hands it to dispatchAll.
 */
package app.tracking2

import app.tracking.EventDispatch.dispatchAll
import contract.ConfigProvider
import analytics.MixpanelEvent.MixpanelEventBuilder
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import id.dana.food.baseutil.tracker.KeyboardActivationProperties
import org.json.JSONObject
import tracker.KeyboardActivationViewModel

class KeyboardActivationTracker(override val appSchedulers: ConfigProvider) :
    KeyboardActivationViewModel() {
    override fun trackKeyboardActivation(
        builder: MixpanelEventBuilder,
        source: KeyboardActivationProperties
    ) {
        builder.setName(EventKey.KEYBOARD_ACTIVATION_OPEN())
        val metadata = JSONObject().also { obj: JSONObject ->
            obj.put(EventProperty.SOURCE(), source())
        }
        builder.setProperties(metadata)
        val event = builder.build()
        dispatchAll(event)
    }
}
