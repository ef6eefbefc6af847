package showcase

import android.animation.Animator

/**
 * Empty animator callbacks. Repeat and cancel are final, so subclasses can react only to start and
 * end.
 */
internal abstract class SimpleAnimatorListener : Animator.AnimatorListener {
    final override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit

    final override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit
}
