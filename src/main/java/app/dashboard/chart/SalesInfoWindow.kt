/*
 * Chart marker for sales rows: for the highlighted entry it shows the row's date and either its
 * amount with an Rp prefix or its offset value, each as a grouped number. The entry's x value
 * indexes items, so items must match the chart data. setData replaces the rows and the prefix
 * choice together.
 */
package app.dashboard.chart

import android.content.Context
import android.view.View
import android.widget.TextView
import dashboard.model.ShopReportDate
import id.dana.kasir.R
import java.text.NumberFormat
import java.text.SimpleDateFormat
import util.common.AppLocale

class SalesInfoWindow(context: Context) : com.github.mikephil.charting.components.MarkerView(context) {

    /**
     * Chooses which row field the amount text shows, not only whether the prefix is added.
     */
    var showCurrencyPrefix = false
    private val viewCache = mutableMapOf<Int, View>()

    private fun findCachedView(id: Int): View? {
        // Views that are not found are not cached and are searched for again on each call.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    var items: List<ShopReportDate> = emptyList()

    /** The report rows the marker reads by entry index, and whether amounts get the currency prefix. */
    fun setData(items: List<ShopReportDate>, showCurrencyPrefix: Boolean) {
        this.items = items
        this.showCurrencyPrefix = showCurrencyPrefix
    }

    override fun refreshContent(e: com.github.mikephil.charting.data.Entry?, highlight: com.github.mikephil.charting.highlight.Highlight?) {
        if (items.isNotEmpty()) {
            (findCachedView(R.id.tvDate) as TextView?)?.let { textView ->
                val locale = AppLocale.locale
                // Parsing needs a date in yyyyMMdd form; a null entry or an x past the last row
                // throws.
                val parseDate =
                    SimpleDateFormat("yyyyMMdd", locale).parse(items[e!!.x.toInt()].date)!!
                textView.text = SimpleDateFormat("dd-MMM", locale).format(parseDate)
            }

            (findCachedView(R.id.tvAmount) as TextView?)?.let { textView ->
                textView.text =
                    if (showCurrencyPrefix) {
                        // With the prefix on, an amount of 15000 reads Rp15,000 in an English
                        // locale; with it off, the offset field is shown with no prefix.
                        var amount = items[e!!.x.toInt()].amount.toString()
                        try {
                            amount = NumberFormat.getNumberInstance(AppLocale.locale)
                                .format(amount.toDouble())
                        } catch (ex: Exception) {
                            // the unformatted value is shown instead
                        }
                        "Rp$amount"
                    } else {
                        var amount = items[e!!.x.toInt()].offset.toString()
                        try {
                            amount = NumberFormat.getNumberInstance(AppLocale.locale)
                                .format(amount.toDouble())
                        } catch (ex: Exception) {
                            // the unformatted value is shown instead
                        }
                        amount
                    }
            }
        }

        // The base refresh runs after the texts change so the marker is laid out with them; it
        // also runs when items is empty.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): com.github.mikephil.charting.utils.MPPointF {
        // Half the width to the left and the full height up place the marker centred above the
        // point; with integer division a width of 201 gives -100.
        return com.github.mikephil.charting.utils.MPPointF((-(width / 2)).toFloat(), -height.toFloat())
    }
}
