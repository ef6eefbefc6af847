/*
 * Second step of the showcase chain: when the pointer reaches the target, it animates the overlay
 * onto the same target.
 */
package showcase

import android.animation.Animator
import app.animation.ShapeAnimation

internal class AnimateToTargetListener(
    private val showcase: TargetShowcase,
    private val target: ShapeAnimation,
) : SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        showcase.tooltip?.animateTo(target, TargetStartListener(showcase, target))
    }
}
