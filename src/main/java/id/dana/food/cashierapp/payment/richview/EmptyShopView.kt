package id.dana.food.cashierapp.payment.richview

import android.content.Context
import android.util.AttributeSet
import id.dana.kasir.R
import app.ui.common.BaseRichView

/**
 * View shown when there is no shop to display.
 */
class EmptyShopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseRichView(context, attrs, 0) {

    /**
     * Static layout only; the view has no state or listeners to set up.
     */
    override val layout: Int
        get() = R.layout.view_empty_shop

    override fun initContent() {
        // no-op
    }
}
