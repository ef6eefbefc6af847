/*
 * Renders a report header from layout attributes: parseAttributes stores the title text, title
 * colour and icon, and initViews applies them to the child views. A click on the filters area
 * calls listener.onAction. The listener is read at click time, so it can be set after initViews.
 * Child views come from findCachedView, which caches each view once it is found.
 */
package id.dana.food.cashierapp.dashboardreport.richview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.view.base.BaseRichView
import id.dana.kasir.R
import app.dashboard.chart.ActionCallback

class TitleReportView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    private var titleText: String? = null
    private var titleColorRes: Int? = null
    private var iconRes: Int = 0
    var listener: ActionCallback? = null
    private var viewCache: MutableMap<Int, View>? = null

    override fun getLayout() = R.layout.view_title_report

    override fun parseAttributes(attrs: AttributeSet?) {
        // Values are read by position in the TitleReportView styleable array, and recycle runs in
        // finally even if a read throws.
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TitleReportView, 0, 0
        )

        try {
            titleText = styledAttributes.getString(2)
            // Missing resource attributes read as 0, which initViews treats as none.
            titleColorRes = styledAttributes.getResourceId(1, 0)
            iconRes = styledAttributes.getResourceId(0, 0)
        } finally {
            styledAttributes.recycle()
        }
    }

    override fun initViews() {
        // A null title keeps the layout's own text.
        titleText?.let {
            (findCachedView(R.id.tvTitle) as? TextView)?.text = it
        }

        titleColorRes?.let { color ->
            if (color != 0) {
                (findCachedView(R.id.tvTitle) as? TextView)?.setTextColor(
                    ContextCompat.getColorStateList(context, color)
                )
            }
        }

        // An icon of 0 leaves the layout's image unchanged.
        if (iconRes != 0) {
            (findCachedView(R.id.ivIcon) as ImageView).setImageResource(iconRes)
        }

        (findCachedView(R.id.llFilters) as? LinearLayout)?.setOnClickListener {
            // Does nothing while no listener is set.
            listener?.onAction()
        }
    }

    /**
     * Has the same effect as assigning the public listener property.
     */
    fun setTitleReportListener(titleReportListener: ActionCallback) {
        listener = titleReportListener
    }

    /**
     * Finds a child view by id and caches it for later lookups.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: LinkedHashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cache[id] = view
            }
        }
        return view
    }

}
