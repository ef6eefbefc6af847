/*
 * Lists day labels as plain strings, one per row, with a single view type and layout.
 */
package app.ui.calendar

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.kasir.R

class DayAdapter : BaseRecyclerAdapter<DayAdapter.DayHolder, String>() {
    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return DayHolder(parent)
    }

    class DayHolder(parent: RecyclerView) : BaseViewHolder<String>(
        context = parent.context,
        layoutRes = R.layout.item_calendar_day,
        parent = parent
    ) {
        override fun bind(t: String?) {
            // A null item returns early, so a reused row keeps whatever text it showed before.
            val item = t as String? ?: return
            item.run {
                itemView.findViewById<TextView>(R.id.tvDay)?.text = this
            }
        }
    }
}
