/*
 * Immutable bundle of a shape, a point, and the timing, easing, showcase content and direction
 * settings for animating it.
 */
package app.animation

import android.animation.TimeInterpolator
import android.graphics.PointF
import app.drawing.Shape
import showcase.ShowcaseContent

class ShapeAnimation(
    val shape: Shape,
    val point: PointF,
    val duration: Long,
    val interpolator: TimeInterpolator,
    val content: ShowcaseContent,
    val reversed: Boolean
)
