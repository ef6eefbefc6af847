package showcase

import id.dana.food.baseui.showcase.ActionType
import tooltip.SimpleTooltipView

/**
 * Turns a click on the tooltip's action button into a fade-out of the host, reported as FINISH.
 */
internal class FinishClickListener(private val host: TargetShowcase) : SimpleTooltipView.OnActionListener {
    override fun onActionClick() {
        host.fadeOut(ActionType.FINISH())
    }
}
