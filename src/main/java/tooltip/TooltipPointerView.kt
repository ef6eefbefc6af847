/*
 * Positions a pointer above or below a ShapeAnimation target and moves it when the target changes.
 * The placement math lives in a PointerPosition chosen by the target's reversed flag (BelowPointer
 * when reversed, AbovePointer otherwise). That PointerPosition is rebuilt on every target change.
 * animateToTarget first clamps the pointer image horizontally and sets its offset, then slides the
 * whole view to the new position. When that slide ends, PointerMoveListener moves the image itself
 * into place.
 */
package tooltip

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.animation.ShapeAnimation
import id.dana.kasir.R
import showcase.AnimateToTargetListener
import ui.pointer.AbovePointer
import ui.pointer.BelowPointer
import ui.pointer.PointerPosition
import util.DensityUtils

class TooltipPointerView(context: Activity, var currentTarget: ShapeAnimation) : FrameLayout(context) {

    private val viewCache = mutableMapOf<Int, View>()

    private val layout: Int
        get() = R.layout.view_tooltip_pointer

    internal lateinit var pointerPositionManager: PointerPosition

    init {
        // The layout must be inflated first, because getPointerPositionManager casts the ivPointer
        // lookup to ImageView and would throw if it found nothing.
        View.inflate(context, layout, this)
        pointerPositionManager = getPointerPositionManager()
        y = pointerPositionManager.calculatePosition()
    }

    private fun getPointerPositionManager(): PointerPosition {
        val mIvPointer = findCachedView(R.id.ivPointer) as ImageView
        return if (currentTarget.reversed) {
            BelowPointer(
                mIvPointer,
                this,
                currentTarget
            )
        } else {
            AbovePointer(
                mIvPointer,
                this,
                currentTarget
            )
        }
    }

    var containerPadding = DEFAULT_PADDING

    internal fun animateToTarget(
        newTarget: ShapeAnimation,
        animatorListener: AnimateToTargetListener
    ) {
        currentTarget = newTarget
        // The manager is rebuilt because the new target's reversed flag can switch it between
        // above and below.
        pointerPositionManager = getPointerPositionManager()
        with(pointerPositionManager) {
            ivPointer.apply {
                // Keep the pointer within the horizontal bounds of the pointer view
                x = (
                    currentTarget.point.x - pointerView.x - halfWidth
                    ).let {
                        // The image stays within the view. For example, with width 300 and
                        // halfWidth 20, a raw x of -15 becomes -20, 290 becomes 280, and 100
                        // stays.
                        when {
                            it < 0 -> -halfWidth
                            it > pointerView.width - halfWidth -> pointerView.width - halfWidth
                            else -> it
                        }
                    }
            }
            ivPointer.apply { y = calculateOffset() }
            // The duration is one millisecond per pixel of distance to calculatePosition(), capped
            // at 300. For example, a 120 px move lasts 120 ms, a 500 px move lasts 300 ms, and no
            // move lasts 0.
            val animate = Math.abs(y - calculatePosition()).toLong().let {
                if (it > ANIM_DURATION) ANIM_DURATION else it
            }
            val ofFloat: ObjectAnimator = ObjectAnimator.ofFloat(
                this@TooltipPointerView,
                "y",
                pointerPositionManager.calculatePosition()
            ).apply {
                interpolator = newTarget.interpolator
                duration = animate
            }
            // The caller's listener is added before PointerMoveListener, so it is notified first
            // when the slide ends.
            ofFloat.addListener(animatorListener)
            ofFloat.addListener(PointerMoveListener(this@TooltipPointerView))
            ofFloat.start()
        }
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {
        /**
         * This is 8 dp converted to pixels once, when the companion object loads.
         */
        val DEFAULT_PADDING = DensityUtils.dpToPx(8)
        private const val ANIM_DURATION = 300L
    }
}
