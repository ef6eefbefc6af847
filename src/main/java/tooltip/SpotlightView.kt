/*
 * Draws a full-screen overlay in overlayColor and cuts a transparent shape through it at the
 * current target's point, scaled by the animator's progress. animateTo sets currentTarget and
 * starts a ValueAnimator whose frames go to InvalidateListener, so onDraw reruns with each new
 * animated value. A click anywhere on the view is reported as a touch outside.
 */
package tooltip

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.widget.FrameLayout
import app.animation.ShapeAnimation
import showcase.TouchOutsideListener
import util.DensityUtils
import androidx.core.content.ContextCompat

class SpotlightView internal constructor(
    context: Activity,
    private var overlayColor: Int,
    listener: TouchOutsideListener?
) : FrameLayout(context, null, DEFAULT_VALUE) {

    val overlayPaint = Paint()
    val spotlightPaint = Paint()

    init {
        bringToFront()
        // FrameLayout skips onDraw by default; without this line nothing would be drawn.
        setWillNotDraw(false)
        // The hardware layer lets the CLEAR paint erase only this view's own pixels, leaving them
        // transparent, rather than clearing what lies beneath.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Anything drawn with this paint is erased, which is how the shape is cut out of the
        // overlay.
        spotlightPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        setOnClickListener { listener?.onTouchOutside() }
    }

    lateinit var animator: ValueAnimator

    lateinit var currentTarget: ShapeAnimation

    /**
     * Moves the cut-out to [target]: the shape grows from 0 to 1 over the target's duration
     * (1 to 0 when reversed), redrawing on every frame.
     */
    fun animateTo(target: ShapeAnimation, listener: android.animation.Animator.AnimatorListener) {
        currentTarget = target
        animator = (if (target.reversed) ValueAnimator.ofFloat(1f, 0f) else ValueAnimator.ofFloat(0f, 1f)).apply {
            duration = target.duration
            interpolator = target.interpolator
            addUpdateListener(InvalidateListener(this@SpotlightView))
            addListener(listener)
            start()
        }
    }

    private fun getSpotlightWidth() = DensityUtils.dpToPx(20) * 0.6f

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // overlayColor is a color resource id and is resolved again on every draw.
        overlayPaint.color = ContextCompat.getColor(context, overlayColor)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)

        // The spotlight is only cut out once a target has been assigned
        if (::currentTarget.isInitialized) currentTarget.apply {
            val p = PointF()
            // Near the right edge the centre shifts left by the spotlight width. For example, with
            // width 1080, point.x 1070 and a spotlight width of 30, x becomes 1040.
            if (point.x + getSpotlightWidth() >= width) {
                p.x = point.x - getSpotlightWidth()
                p.y = point.y
            } else {
                p.x = point.x
            }
            p.y = point.y
            // animateTo assigns animator right after currentTarget, so animatedValue here is the
            // Float progress between 0 and 1.
            shape.draw(canvas, spotlightPaint, p, animator.animatedValue as Float)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
