/*
 * Shows each promo as a table row in a RecyclerView. The row's border drawable is chosen from its
 * position among the adapter's items, and its value is shown as a locale-grouped number followed
 * by a unit string. BaseRecyclerAdapter holds the items list and calls bind. Each bind reads the
 * list size to find the last index and looks up views by id again.
 */
package app.cashier.ui

import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import dashboard.model.Promo
import id.dana.kasir.R
import java.text.DecimalFormat
import java.text.NumberFormat
import util.common.AppLocale

class PromoAdapter : BaseRecyclerAdapter<PromoAdapter.PromoViewHolder, Promo>() {

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return PromoViewHolder(parent)
    }

    inner class PromoViewHolder(parent: RecyclerView) :
        BaseViewHolder<Promo>(parent.context, R.layout.item_promo, parent) {
        val parentView: ViewGroup = parent

        override fun bind(item: Promo?) {
            val data = item as Promo?
            val context = parentView.context
            // This is null when the adapter has no items list; then no row matches the last-row
            // branch, and every row after the first gets the middle drawable.
            val endIndex = items?.size?.minus(1)
            // Only the first and last rows get rounded corners
            if (adapterPosition == 0) {
                setTableBackground(R.drawable.bg_border_rounded_top_grey_20)
            } else if (endIndex != null && adapterPosition == endIndex) {
                setTableBackground(R.drawable.bg_border_rounded_bottom_grey_20)
            } else {
                setTableBackground(R.drawable.bg_border_without_top_grey_20)
            }
            if (data != null) {
                var formattedValue: String = data.value.toString()
                try {
                    val formatter = NumberFormat.getNumberInstance(AppLocale.locale) as DecimalFormat
                    // The value is parsed as a double and formatted with the grouping rules of
                    // AppLocale.locale, so 1500 becomes "1,500" under an English locale. If the
                    // parse or the cast fails, the raw toString text is kept.
                    formattedValue = formatter.format(formattedValue.toDouble())
                } catch (e: Exception) {}
                val indicator = itemView.findViewById<TextView>(R.id.tvIndicator)
                indicator?.text = data.indicator
                itemView.findViewById<TextView>(R.id.tvValue)?.text = "$formattedValue ${context.getString(R.string.promo_item_unit)}"
            }
        }

        fun setTableBackground(background: Int) {
            itemView.findViewById<TableLayout>(R.id.tlPromoItem)?.setBackgroundResource(background)
        }
    }
}
