package showcase

import android.view.animation.DecelerateInterpolator

/**
 * Animation settings plus the button text. The duration and cancelable flag keep their defaults.
 */
internal class ShowcaseParams(
    interpolator: DecelerateInterpolator,
    radius: Int,
    val actionButtonText: String,
    offsetX: Int,
    offsetY: Int,
    scale: Float,
) : AnimationParams(interpolator, radius, offsetX, offsetY, scale)
