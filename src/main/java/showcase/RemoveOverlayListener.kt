/*
 * When the fade-out ends, it detaches the controller's overlay from the window's decor view, which
 * closes the showcase.
 */
package showcase

import android.animation.Animator
import android.view.ViewGroup

internal class RemoveOverlayListener(private val showcase: ShowcaseController, actionType: Int) :
    SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        (showcase.activity.window.decorView as ViewGroup).removeView(showcase.tooltip)
    }
}
