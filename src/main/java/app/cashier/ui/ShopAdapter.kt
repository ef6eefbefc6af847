/*
 * Shows each shop as a table row with its name, its transaction count plus a unit, and its total
 * amount prefixed with "Rp". The border drawable comes from the row's place in the adapter's
 * items. BaseRecyclerAdapter holds that shared list and drives bind, and each bind reads the list
 * size again and finds views by id.
 */
package app.cashier.ui

import android.annotation.SuppressLint
import android.widget.TableLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import dashboard.model.Shop
import id.dana.kasir.R
import java.text.DecimalFormat
import java.text.NumberFormat
import android.view.ViewGroup
import util.common.AppLocale

class ShopAdapter : BaseRecyclerAdapter<ShopAdapter.ShopViewHolder, Shop>() {

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return ShopViewHolder(parent)
    }

    @SuppressLint("SetTextI18n")
    inner class ShopViewHolder(parent: RecyclerView) :
        BaseViewHolder<Shop>(parent.context, R.layout.item_shop, parent) {
        val parentView: ViewGroup = parent

        override fun bind(item: Shop?) {
            val data = item as Shop?
            val context = parentView.context
            val endIndex = items?.size?.minus(1)
            // A single row is fully rounded; otherwise only the first and last rows get rounded corners
            if (items?.size == 1) {
                setTableBackground(R.drawable.bg_rounded_grey_20)
            } else if (adapterPosition == 0) {
                setTableBackground(R.drawable.bg_border_rounded_top_grey_20)
            } else if (endIndex != null && adapterPosition == endIndex) {
                setTableBackground(R.drawable.bg_border_rounded_bottom_grey_20)
            } else {
                setTableBackground(R.drawable.bg_border_without_top_grey_20)
            }
            if (data != null) {
                itemView.findViewById<TextView>(R.id.tvShopName).text = data.shopName
                itemView.findViewById<TextView>(R.id.tvTotalTransaction).text = "${data.totalTransaction} ${context.resources.getString(R.string.shop_item_unit)}"
                var formattedAmount: String = data.totalAmount.toString()
                try {
                    val formatter = NumberFormat.getNumberInstance(AppLocale.locale) as DecimalFormat
                    // For example, 25000 formats to "25,000" under an English locale, so the row
                    // reads "Rp25,000". If parsing or the DecimalFormat cast fails, the
                    // unformatted toString text is shown instead.
                    formattedAmount = formatter.format(formattedAmount.toDouble())
                } catch (e: Exception) {}
                itemView.findViewById<TextView>(R.id.tvTotalAmount).text = "Rp${formattedAmount}"
            }
        }

        fun setTableBackground(background: Int) {
            itemView.findViewById<TableLayout>(R.id.tlShopItem)?.setBackgroundResource(background)
        }
    }
}
