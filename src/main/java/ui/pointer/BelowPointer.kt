/*
 * Places the tooltip pointer below the target shape.
 */
package ui.pointer

import android.widget.ImageView
import app.animation.ShapeAnimation
import tooltip.TooltipPointerView

// region BelowPointer
class BelowPointer(
    ivPointer: ImageView,
    pointerView: TooltipPointerView,
    target: ShapeAnimation,
) : PointerPosition(ivPointer, pointerView, target) {
    override fun calculatePosition(): Float {
        // Uses 0.4 of the diameter, not half: y 500, diameter 100, padding 10 gives 550.
        return target.point.y + target.shape.diameter * 0.4f + pointerView.containerPadding
    }

    override fun calculateOffset(): Float = ivPointer.height * 0.4f

    /**
     * No extra gap is added below.
     */
    override fun calculateSpacing(): Float = 0f
}
// endregion
