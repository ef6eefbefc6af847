/*
 * Shows a tooltip card built from the view_tooltip_simple layout. setContent fills the title and
 * description from a ShowcaseContent, and setButtonText labels the button. A click on the button
 * goes to whichever OnActionListener is set at that moment. All view access goes through
 * findCachedView, which keeps every successful lookup by id.
 */
package tooltip

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.view.base.BaseRichView
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.kasir.R
import showcase.ShowcaseContent

class SimpleTooltipView(context: Activity) : BaseRichView(context, null, DEFAULT_VALUE) {

    private val viewCache = mutableMapOf<Int, View>()
    var actionListener: OnActionListener? = null

    override fun getLayout(): Int = R.layout.view_tooltip_simple

    override fun initViews() {
        (findCachedView(R.id.button) as DanaButtonPrimaryView?)?.setOnClickListener {
            // The listener is read at click time, so setting it after initViews still takes
            // effect, and a null listener makes the click do nothing.
            actionListener?.onActionClick()
        }
    }

    fun setContent(content: ShowcaseContent) {
        content?.apply {
            (findCachedView(R.id.title) as TextView?)?.text = title
            (findCachedView(R.id.description) as TextView?)?.text = description
        }
    }

    /**
     * The text is the only content passed; the second argument to showCenterOnly is always null
     * here.
     */
    fun setButtonText(text: String?) {
        (findCachedView(R.id.button) as DanaButtonPrimaryView?)?.showCenterOnly(text, null)
    }

    fun setOnSimpleContentActionListener(listener: OnActionListener?) {
        actionListener = listener
    }

    fun findCachedView(id: Int): View? {
        // The lookup runs from the base constructor too, before viewCache is set: then the view is found uncached.
        val cache = viewCache as MutableMap<Int, View>?
        var view = cache?.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            // Misses are not stored, so a view that is absent now is searched for again on the
            // next call.
            if (view != null) {
                cache?.put(id, view)
            }
        }
        return view
    }

    interface OnActionListener {
        fun onActionClick()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
