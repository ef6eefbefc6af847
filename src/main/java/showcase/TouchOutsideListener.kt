package showcase

import id.dana.food.baseui.showcase.ActionType

/**
 * Fades the showcase out as TOUCH_OUTSIDE on a touch outside, but only while params allow
 * cancelling.
 */
internal class TouchOutsideListener(private val showcase: TargetShowcase) : PersistedEvent {
    override fun onTouchOutside() {
        if (showcase.params.cancelable) {
            showcase.fadeOut(ActionType.TOUCH_OUTSIDE())
        }
    }
}
