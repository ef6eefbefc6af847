/*
 * Shows one piece of information text in tvInfoText. The text comes from the XML attribute at
 * index 0 and is applied when the base view calls initViews; setText replaces it later.
 */
package id.dana.food.baseui.richview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.view.base.BaseRichView
import id.dana.kasir.R

class InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseRichView(context, attrs, 0) {

    /**
     * Stays empty when the attribute is missing.
     */
    private var text: String = ""
    private val viewCache = mutableMapOf<Int, View?>()

    override fun getLayout(): Int {
        return R.layout.view_info
    }

    override fun parseAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.InfoView, 0, 0).apply {
            try {
                text = getString(0) ?: ""
            } finally {
                recycle()
            }
        }
    }

    /**
     * Non-null cast: throws if the layout lacks tvInfoText.
     */
    override fun initViews() {
        (getCachedView(R.id.tvInfoText) as TextView).text = text
    }

    fun setText(text: String) {
        (getCachedView(R.id.tvInfoText) as TextView?)?.let {
            it.text = text
        }
    }

    private fun getCachedView(viewId: Int): View? {
        // The lookup runs from the base constructor too, before viewCache is set: then the view is found uncached.
        return (viewCache as MutableMap<Int, View?>?)?.getOrPut(R.id.tvInfoText) { findViewById(R.id.tvInfoText) } ?: findViewById(R.id.tvInfoText)
    }
}
