package order.list2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.kasir.R
import java.util.Locale
import util.common.AppLocale
import util.common.DateUtils

/**
 * Binds a date header row showing the order's modifiedTime as a day and full month name.
 */
class OrderDateHeaderHolder(parent: RecyclerView) :
    BaseViewHolder<Any>(parent.context, R.layout.item_date_header, parent) {
    override fun bind(value: Any?) {
        val model = value as OrderModel?
        if (model != null) {
            itemView.findViewById<TextView>(R.id.tvDateHeader)?.apply {
                // The month name is formatted in AppLocale and then upper-cased using the device
                // default locale. For example, "5 March" becomes "5 MARCH". A null modifiedTime is
                // passed as an empty string.
                this.text = DateUtils.getDateTime(model.modifiedTime ?: "", "d MMMM", AppLocale.locale).uppercase(Locale.getDefault())
            }
        }
    }
}
