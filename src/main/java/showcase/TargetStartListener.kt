package showcase

import android.animation.Animator
import app.animation.ShapeAnimation

/**
 * Last listener in the chain: it reacts to neither start nor end, so the sequence stops here.
 */
internal class TargetStartListener(
    private val showcase: ShowcaseController,
    private val target: ShapeAnimation,
) : SimpleAnimatorListener() {

    override fun onAnimationStart(animation: Animator) = Unit
}
