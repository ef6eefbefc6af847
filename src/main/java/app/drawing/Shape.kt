/*
 * Contract for shapes painted at a point with a density, exposing a diameter.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

interface Shape {
    fun draw(canvas: Canvas, paint: Paint, point: PointF, density: Float)
    val diameter: Float
}
