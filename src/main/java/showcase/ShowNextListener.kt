package showcase

import android.animation.Animator

/**
 * Once the overlay's fade-in ends, it moves the pointer to the showcase's target and hands the
 * next step to AnimateToTargetListener. Nothing happens if presenter is null.
 */
internal class ShowNextListener(private val showcase: TargetShowcase) : SimpleAnimatorListener() {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        showcase.presenter?.animateToTarget(
            showcase.currentTarget, AnimateToTargetListener(
                showcase, showcase.currentTarget
            )
        )
    }
}
