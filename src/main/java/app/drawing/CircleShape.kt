/*
 * Draws a circle centred on the given point with the caller's paint, keeping the radius in dp.
 * draw scales dpToPx of the radius by the density argument, while diameter is twice dpToPx of it
 * with no density factor.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import util.DensityUtils

// Circle
class CircleShape(var radius: Int) : Shape {
    override fun draw(canvas: Canvas, paint: Paint, point: PointF, density: Float) {
        val pixelRadius = DensityUtils.dpToPx(
            radius.toInt()
        )
        canvas.drawCircle(
            point.x,
            point.y,
            pixelRadius * density,
            paint
        )
    }

    override val diameter: Float
        get() = DensityUtils.dpToPx(radius.toInt()) * 2f
}
