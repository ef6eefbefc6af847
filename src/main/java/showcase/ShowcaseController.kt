package showcase

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Activity
import tooltip.SpotlightView
import tooltip.TooltipPointerView

/**
 * Holds the overlay (tooltip) and the pointer (presenter), both null until show assigns them.
 */
internal abstract class ShowcaseController(val params: ShowcaseParams, val activity: Activity) {
    var tooltip: SpotlightView? = null
    var presenter: TooltipPointerView? = null


    /**
     * Does nothing while tooltip is null. Otherwise it fades the overlay's alpha from 1 to 0 with
     * the duration and interpolator from params, which is 300 ms by default. RemoveOverlayListener
     * then removes the overlay from the window when the fade ends.
     */
    fun fadeOut(actionType: Int) {
        tooltip?.let {
            val listener = RemoveOverlayListener(this, actionType)
            with(
                ObjectAnimator.ofFloat(
                    it,
                    "alpha",
                    1F,
                    0F
                )
            ) {
                val durationMillis: Long = params.durationMillis
                duration = durationMillis
                val interpolator: TimeInterpolator = params.interpolator
                setInterpolator(interpolator)
                addListener(listener)
                start()
            }
        }
    }
}
