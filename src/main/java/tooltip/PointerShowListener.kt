/*
 * Shows the pointer image when the animation it listens to starts. PointerMoveListener attaches it
 * to the image slide, so the image appears as that slide begins.
 */
package tooltip

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import id.dana.kasir.R
import showcase.SimpleAnimatorListener

internal class PointerShowListener(private val pointerView: TooltipPointerView) : SimpleAnimatorListener() {
    override fun onAnimationStart(animation: Animator) {
        with(pointerView) {
            (findCachedView(R.id.ivPointer) as ImageView).visibility = View.VISIBLE
        }
    }
}
