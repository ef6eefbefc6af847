package showcase

import android.view.animation.DecelerateInterpolator
import id.dana.kasir.R
import tooltip.TooltipPointerView
import util.DensityUtils

/**
 * Default look of a showcase, which callers may change before showing it.
 */
abstract class ShowcaseConfig<T> {
    var padding: Int = defaultPadding
    /**
     * Copied from padding when the object is created, so a later change to padding leaves margin
     * as it was.
     */
    var margin: Int = padding
    var interpolator: DecelerateInterpolator = DecelerateInterpolator(2F)
    /**
     * Holds a color resource id, not a resolved color value.
     */
    var backgroundColor: Int = R.color.black_48
    var cornerRadius: Float = TooltipPointerView.DEFAULT_PADDING.toFloat()

    companion object {
        // 12 dp converted to pixels.
        val defaultPadding = DensityUtils.dpToPx(12)
    }
}
