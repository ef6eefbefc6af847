/*
 * Chart marker that shows the date and active-user count of the merchant-user row under a
 * highlighted entry. The entry's x value is used as the row index, so setData must receive the
 * rows the chart was built from. With no rows, only the base marker refresh runs.
 */
package app.dashboard.chart

import android.content.Context
import android.view.View
import android.widget.TextView
import dashboard.model.MerchantUser
import id.dana.kasir.R
import java.text.NumberFormat
import java.text.SimpleDateFormat
import util.common.AppLocale

class MerchantUsersInfoWindow(context: Context) : com.github.mikephil.charting.components.MarkerView(context) {

    private val viewCache = mutableMapOf<Int, View>()

    private fun findCachedView(id: Int): View? {
        // A view that is not found returns null without being cached, so it is looked up again on
        // the next refresh.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    private var items: List<MerchantUser> = emptyList()

    fun setData(merchantUsersReport: List<MerchantUser>) {
        items = merchantUsersReport
    }

    override fun refreshContent(e: com.github.mikephil.charting.data.Entry?, highlight: com.github.mikephil.charting.highlight.Highlight?) {
        if (items.isNotEmpty()) {
            (findCachedView(R.id.tvDate) as TextView?)?.let { textView ->
                val locale = AppLocale.locale
                // The entry must be non-null and its truncated x must be a valid index; the row
                // date must follow yyyyMMdd and is shown as day and short month.
                val parseDate = SimpleDateFormat("yyyyMMdd", locale).parse(items[e!!.x.toInt()].date)!!
                textView.text = SimpleDateFormat("dd-MMM", locale).format(parseDate)
            }

            (findCachedView(R.id.tvAmount) as TextView?)?.let { textView ->
                var amount = items[e!!.x.toInt()].activeUser
                try {
                    // A numeric string such as 1234567 becomes 1,234,567 in an English locale;
                    // non-numeric text throws and is kept as it was.
                    amount = NumberFormat.getNumberInstance(AppLocale.locale)
                        .format(amount.toDouble())
                } catch (ex: Exception) {
                    // the unformatted value is shown instead
                }
                textView.text = amount
            }
        }

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): com.github.mikephil.charting.utils.MPPointF {
        // Centres the marker above the point: a width of 200 and height of 80 give an offset of
        // (-100, -80).
        return com.github.mikephil.charting.utils.MPPointF((-(width / 2)).toFloat(), -height.toFloat())
    }
}
