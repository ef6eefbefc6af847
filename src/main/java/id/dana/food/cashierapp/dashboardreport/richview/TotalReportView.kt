/*
 * Displays a report total: a title, an amount formatted for the app locale, and an optional
 * percentage change with an up or down triangle. Callers push values through updateAmount and
 * setTotalReportTitle. Both look up their views through findCachedView, which builds a small
 * id-to-view map lazily. A styled attribute can supply a background resource, which
 * applySeparatorStyle applies to the separator view.
 */
package id.dana.food.cashierapp.dashboardreport.richview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import baseview.StyledRichView
import common.Shared
import id.dana.kasir.R
import java.text.NumberFormat
import colors.ColorResources
import util.common.AppLocale

class TotalReportView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : StyledRichView(context, attrs, 0) {

    @SuppressLint("SetTextI18n")
    fun updateAmount(amount: String, percentage: Float, isIncome: Boolean) {
        val formattedAmount = try {
            NumberFormat.getNumberInstance(AppLocale.locale).format(amount.toDouble())
        } catch (e: Exception) {
            amount
        }

        // Only income amounts get the "Rp" prefix. For example, "1500000" as income shows as Rp
        // plus the grouped digits, and the same value as non-income shows without the prefix.
        findCachedView<TextView>(R.id.tvValue)?.text = if (isIncome) "Rp$formattedAmount" else formattedAmount

        // Only an exact 0f hides the percentage label. A tiny non-zero value such as 0.001f still
        // shows, as "0.00%".
        if (percentage != 0f) {
            findCachedView<View>(R.id.tvPercentage)?.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.tvPercentage)?.apply {
                // The sign is dropped here, and the triangle and colour carry the direction
                // instead. For example, -3.456f shows "3.46%" with a down triangle in coral, and
                // 12.5f shows "12.50%" with an up triangle in green.
                text = "${String.format("%.2f", kotlin.math.abs(percentage))}%"
                val (iconRes, colorRes) = if (percentage > 0) {
                    Pair(R.drawable.ic_triangle_up, R.color.vibrant_green)
                } else {
                    Pair(R.drawable.ic_triangle_down, R.color.coral)
                }
                setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                setTextColor(ColorResources.getColorStateList(context, colorRes))
            }
        } else {
            findCachedView<View>(R.id.tvPercentage)?.visibility = View.GONE
        }
    }

    fun setTotalReportTitle(title: String) {
        findCachedView<TextView>(R.id.tvTitle)?.text = title
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    override fun applyStyleAttributes(attrs: AttributeSet?) {
        // Reads index 0 of Shared.totalReportViewAttrs as a resource id, defaulting to 0.
        // Recycling sits in finally so the TypedArray is released even if reading throws.
        context.theme.obtainStyledAttributes(attrs, Shared.totalReportViewAttrs, DEFAULT_STYLE, DEFAULT_STYLE).apply {
            try {
                backgroundResId = getResourceId(0, DEFAULT_STYLE)
            } finally {
                recycle()
            }
        }
    }

    override fun applySeparatorStyle() {
        // A value of 0 means no background was styled, so the separator is left as laid out. When
        // a value is set, the layout must contain R.id.separator, otherwise the !! throws.
        if (backgroundResId != DEFAULT_STYLE) findCachedView<View>(R.id.separator)!!.setBackgroundResource(backgroundResId)
    }

    override fun getLayout(): Int = R.layout.view_total_report

    private var backgroundResId: Int = DEFAULT_STYLE

    // Created on first use, as the base constructor may already look up views
    private lateinit var viewCache: MutableMap<Int, View>

    /**
     * Hits return the cached view. Misses are searched again on every call and cached only once
     * found. A cached entry of a different type than T yields null.
     */
    private fun <T : View> findCachedView(viewId: Int): T? {
        if (!::viewCache.isInitialized) viewCache = LinkedHashMap()
        return viewCache[viewId] as? T ?: run {
            val view = findViewById<T>(viewId)
            if (view != null) viewCache[viewId] = view
            view
        }
    }
}
