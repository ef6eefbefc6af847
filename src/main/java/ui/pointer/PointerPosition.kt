package ui.pointer

import android.widget.ImageView
import app.animation.ShapeAnimation
import tooltip.TooltipPointerView

// region PointerPosition
abstract class PointerPosition(
    val ivPointer: ImageView,
    val pointerView: TooltipPointerView,
    val target: ShapeAnimation,
) {
    // region calculatePosition
    /**
     * from View Position on Screen
     * */
    abstract fun calculatePosition(): Float
    // endregion

    // region calculateOffset
    /**
     * determine an offset of the pointer image from its rect
     * */
    abstract fun calculateOffset(): Float
    // endregion

    // region calculateSpacing
    /**
     * Spacing between the tooltip and the target element.
     */
    abstract fun calculateSpacing(): Float
    // endregion

    // region halfWidth
    val halfWidth: Float = ivPointer.width * 0.5f
    // endregion
}
// endregion
