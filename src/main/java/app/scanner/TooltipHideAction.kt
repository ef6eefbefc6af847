/*
 * Each run looks up the bubble layout inside the tooltip and hides it; if the layout is not found,
 * the run does nothing.
 */
package app.scanner

import androidx.constraintlayout.widget.ConstraintLayout
import extensions.hideView
import id.dana.food.baseui.richview.TooltipView
import id.dana.kasir.R

/** Hides the scanner tooltip's bubble (run by the tooltip's dismiss scheduler after its delay). */
class TooltipHideAction(private val tooltip: TooltipView) : () -> Unit {
    override fun invoke() {
        tooltip.findViewById<ConstraintLayout>(R.id.clTooltip)?.hideView()
    }
}
