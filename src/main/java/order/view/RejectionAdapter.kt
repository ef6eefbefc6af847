/*
 * Lists rejection reasons as radio-button rows, with only one selectable at a time. The click
 * listener set in init updates every item's selected flag, then redraws. bind copies each item's
 * name and selected flag onto its button.
 */
package order.view

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.food.danafoodapp.order.model.RejectionItem
import id.dana.kasir.R

class RejectionAdapter : BaseRecyclerAdapter<RejectionAdapter.RejectionHolder, RejectionItem>() {

    /**
     * When null, taps still change the selection, but no one is notified.
     */
    var callback: Callback? = null

    interface Callback {
        fun onReasonSelected(selectedReason: String, position: Int)
    }

    init {
        // A tapped row becomes the only selected reason and is reported to the callback.
        itemClickListener = BaseViewHolder.DismissListener { position ->
            items?.forEachIndexed { index, item -> item.selected = index == position }
            // Every row is redrawn because the previously checked row must also be unchecked, not
            // just the tapped one.
            notifyDataSetChanged()
            getItem(position)?.let { callback?.onReasonSelected(it.name, position) }
        }
    }

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return RejectionHolder(parent)
    }

    class RejectionHolder(parent: RecyclerView) : BaseViewHolder<RejectionItem>(parent.context, R.layout.item_rejection, parent) {

        override fun bind(t: RejectionItem?) {
            val item = t
            val button = itemView.findViewById<AppCompatRadioButton>(R.id.rbRejection)
            item?.apply {
                button?.text = item.name
                // The checked state comes only from the model's flag, so recycled rows show the
                // current selection.
                button?.isChecked = item.selected
            }
        }

    }

}
