/*
 * Redraws the given SpotlightView on every animation frame by invalidating it.
 */
package tooltip

import android.animation.ValueAnimator

class InvalidateListener(private val spotlightView: SpotlightView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        spotlightView.invalidate()
    }
}
