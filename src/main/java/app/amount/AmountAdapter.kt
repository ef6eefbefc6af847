/*
 * Formats each string in the list as a rupiah amount in a rounded grey text item. Numeric strings
 * are grouped with the number format of `AppLocale.locale`, and any other string is shown as it
 * stands.
 */
package app.amount

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import java.text.DecimalFormat
import java.text.NumberFormat
import util.common.AppLocale

class AmountAdapter : BaseRecyclerAdapter<AmountAdapter.AmountViewHolder, String>() {
    /**
     * Every view type gets the same holder, so `viewType` is ignored.
     */
    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return AmountViewHolder(parent)
    }

    class AmountViewHolder(parent: RecyclerView) :
        BaseViewHolder<Any>(parent.context, R.layout.item_text_rounded_grey20, parent) {
        override fun bind(data: Any?) {
            (data as String?)?.let { amount ->
                itemView.findViewById<TextView>(R.id.tvTitle)?.apply {
                    // Shows the raw value when it cannot be formatted as a number
                    text =
                        "Rp${try {
                            NumberFormat.getNumberInstance(AppLocale.locale).run {
                                (
                                    this as DecimalFormat
                                ).format(amount.toDouble())
                            }
                        } catch (e: Exception) {
                            amount
                        }}"
                }
            }
        }
    }
}
