package showcase

import android.app.Activity
import app.animation.ShapeAnimation

/**
 * A controller that carries the single target used by both animation steps.
 */
internal class TargetShowcase(
    activity: Activity,
    params: ShowcaseParams,
    val currentTarget: ShapeAnimation,
) : ShowcaseController(params, activity)
