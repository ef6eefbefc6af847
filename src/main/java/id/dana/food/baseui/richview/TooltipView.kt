/*
 * Shows the tooltip layout and owns the dismissScheduler that QrisScannerView uses to hide it.
 */
package id.dana.food.baseui.richview

import android.content.Context
import android.util.AttributeSet
import app.ui.common.BaseRichView
import id.dana.kasir.R
import util.common.TextPresenter

class TooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    override val layout: Int
        get() = R.layout.view_tooltip

    override fun onDetachedFromWindow() {
        // Disposes and clears any pending subscription before detaching, so a later detach finds
        // null.
        dismissScheduler.subscription?.dispose()
        dismissScheduler.subscription = null
        super.onDetachedFromWindow()
    }

    override fun initContent() {}

    val dismissScheduler: TextPresenter = TextPresenter()

}
