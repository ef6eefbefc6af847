/*
 * Clips the children of a FrameLayout to a rounded rectangle that covers the whole canvas. Each
 * radius setter stores its value and calls invalidate, so the next draw uses the new radius.
 * dispatchDraw builds a new clip path on every draw. It uses one radius for all corners, or the
 * four per-corner radii when cornerRadius is -1.
 */
package id.dana.food.baseui.showcase.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class RoundedView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet, 0){

    // -1 switches to the per-corner radii below
    var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }
    var topLeftCornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }
    var topRightCornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }
    var bottomLeftCornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }
    var bottomRightCornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        val saveState = canvas.save()
        val clipPath = Path()
        // Radii go in x and y pairs per corner, clockwise from top-left, so each corner is
        // circular; for example, topRightCornerRadius fills indices 2 and 3.
        clipPath.addRoundRect(
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            if (cornerRadius == -1f) floatArrayOf(
                topLeftCornerRadius, topLeftCornerRadius,
                topRightCornerRadius, topRightCornerRadius,
                bottomRightCornerRadius, bottomRightCornerRadius,
                bottomLeftCornerRadius, bottomLeftCornerRadius
            ) else floatArrayOf(
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
            ),
            Path.Direction.CW
        )
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        // Restoring to the saved count removes the clip, so later drawing on the shared canvas is
        // not clipped.
        canvas.restoreToCount(saveState)
    }
}
