/*
 * Shows a list of store id strings in a RecyclerView, binding each one into an item_store_id_list
 * row whose tvZalmeToTitle text is set to the id.
 */
package zalmeto

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.kasir.R

class ZalmeToAdapter : BaseRecyclerAdapter<ZalmeToAdapter.StoreIdViewHolder, String>() {

    class StoreIdViewHolder(parent: RecyclerView) : BaseViewHolder<Any>(parent.context, R.layout.item_store_id_list, parent) {

        /**
         * A null item, or a row without the title view, leaves the text unchanged, while a
         * non-null item that is not a String throws ClassCastException.
         */
        override fun bind(data: Any?) {
            (data as String?)?.let { storeId ->
                val tvZalmeToTitle = itemView?.findViewById<TextView>(R.id.tvZalmeToTitle)
                tvZalmeToTitle?.text = storeId
            }
        }
    }

    /**
     * viewType is ignored, so every row gets the same holder.
     */
    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return StoreIdViewHolder(parent)
    }
}
