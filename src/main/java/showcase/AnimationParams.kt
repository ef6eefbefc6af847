package showcase

import android.animation.TimeInterpolator

/**
 * Shared animation settings. A subclass that does not pass durationMillis or cancelable gets 300
 * ms and true.
 */
internal open class AnimationParams(
    val interpolator: TimeInterpolator,
    val radius: Int,
    val offsetX: Int,
    val offsetY: Int,
    val scale: Float,
    val durationMillis: Long = 300L,
    val cancelable: Boolean = true
)
