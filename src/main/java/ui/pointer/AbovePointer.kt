/*
 * Places the tooltip pointer above the target shape.
 */
package ui.pointer

import android.widget.ImageView
import app.animation.ShapeAnimation
import tooltip.TooltipPointerView

// region AbovePointer
class AbovePointer(
    ivPointer: ImageView,
    pointerView: TooltipPointerView,
    target: ShapeAnimation,
) : PointerPosition(ivPointer, pointerView, target) {
    /**
     * Top edge of the shape minus view height and padding: y 500, diameter 100, height 80, padding
     * 10 gives 360.
     */
    override fun calculatePosition(): Float =
        (target.point.y - target.shape.diameter * 0.5 - pointerView.height - pointerView.containerPadding).toFloat()

    override fun calculateOffset(): Float = (pointerView.height - ivPointer.height * 1.5).toFloat()

    /**
     * The gap equals the view height minus the pointer image height.
     */
    override fun calculateSpacing(): Float =
        (pointerView.height - ivPointer.height).toFloat()
}
// endregion
