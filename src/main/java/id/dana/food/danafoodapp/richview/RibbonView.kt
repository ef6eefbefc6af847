/*
 * Shows two lines of ribbon text, read from RibbonView styled attributes into fields that
 * initContent copies to the views.
 */
package id.dana.food.danafoodapp.richview

import android.content.Context
import android.util.AttributeSet
import app.ui.common.BaseRichView
import id.dana.kasir.R
import kotlinx.android.synthetic.main.view_ribbon_display.view.*

class RibbonView @JvmOverloads constructor(context: Context, set: AttributeSet?) :
    BaseRichView(context, set) {

    private var topText: String? = ""
    private var bottomText: String? = ""

    override val layout: Int get() = R.layout.view_ribbon_display

    override fun initContent() {
        tvRibbonLineTop?.text = topText
        tvRibbonLineBottom?.text = bottomText
    }

    override fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.RibbonView, 0, 0).apply {
            try {
                // Attribute index 1 feeds the top line and index 0 the bottom line; an absent
                // attribute gives null.
                topText = getString(1)

                bottomText = getString(0)
            } finally {
                recycle()
            }
        }
    }

    // Each setter updates the stored field and the view together, so the field matches the text
    // last written.
    fun setRibbonLineBottomText(txtRibbonLineBottom: String?) {
        bottomText = txtRibbonLineBottom
        tvRibbonLineBottom?.text = bottomText
    }

    fun setRibbonLineTopText(txtRibbonLineTop: String?) {
        topText = txtRibbonLineTop
        tvRibbonLineTop?.text = topText
    }
}
