/*
 * Runs the second step of a pointer move. Once the TooltipPointerView's own y animation ends, it
 * slides the pointer image to the spacing that pointerPositionManager computes. The slide uses the
 * current target's interpolator and duration.
 */
package tooltip

import android.animation.Animator
import android.animation.ObjectAnimator
import android.widget.ImageView
import id.dana.kasir.R
import showcase.SimpleAnimatorListener

internal class PointerMoveListener(private val pointerView: TooltipPointerView) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        with(pointerView) {
            val ofFloat: ObjectAnimator = ObjectAnimator.ofFloat(
                findCachedView(R.id.ivPointer) as ImageView,
                "y",
                pointerPositionManager.calculateSpacing()
            ).apply {
                interpolator = currentTarget.interpolator
                duration = currentTarget.duration
            }
            // The image becomes visible only when this slide starts.
            ofFloat.addListener(PointerShowListener(this))
            ofFloat.start()
        }
    }
}
