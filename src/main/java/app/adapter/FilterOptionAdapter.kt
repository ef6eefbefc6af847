/*
 * Shows transaction filters as rounded chips in a RecyclerView and tracks the chosen one through
 * each item's active flag. applyFilter marks the matching item active and every other item
 * inactive, then redraws all rows. getSelectedItem reads back the first active item, and bind
 * colours each chip from that same flag.
 */
package app.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import transaction.history.TransactionFilter

class FilterOptionAdapter : BaseRecyclerAdapter<FilterOptionAdapter.FilterViewHolder, TransactionFilter>() {

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): FilterViewHolder {
        return FilterViewHolder(parent)
    }

    fun getSelectedItem() = items?.firstOrNull { it.active }

    fun applyFilter(filter: String) {
        items?.forEach {
            // Every item is rewritten, so a filter string that matches nothing leaves all items
            // inactive and getSelectedItem returns null.
            it.active = it.filter == filter
        }
        notifyDataSetChanged()
    }

    class FilterViewHolder(
        parent: RecyclerView
    ) : BaseViewHolder<TransactionFilter>(parent.context, R.layout.item_text_rounded_grey20, parent) {
        override fun bind(item: TransactionFilter?) {
            item ?: return

            itemView.findViewById<TextView?>(R.id.tvTitle)?.text = item.title

            // Without a context only the title is set, and the background and text colour keep
            // whatever the recycled view last had.
            context?.let { ctx ->
                itemView.findViewById<LinearLayout?>(R.id.llFilter)?.let {
                    it.setBackgroundResource(
                        if (item.active) R.drawable.bg_rounded_16_blue50
                        else R.drawable.bg_rounded_16_border_grey20
                    )
                }

                itemView.findViewById<TextView?>(R.id.tvTitle)?.let {
                    it.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            if (item.active) R.color.white else R.color.grey_70
                        )
                    )
                }
            }
        }
    }
}
