/*
 * Shows default amounts in a RecyclerView, each row prefixed with "Rp" and given delete and
 * reorder icons. ItemMoveContract callbacks swap list items in place and highlight the dragged
 * row; onItemDragEnd clears the highlight, then calls onDismiss. HolderClickListener and
 * HolderTouchListener pass the row's position or holder back to the callbacks held here.
 */
package app.defaultamount.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dragdrop.ItemMoveContract
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import util.common.AppLocale
import colors.ColorResources
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections

class DefaultAmountAdapter @JvmOverloads constructor(
    val onDismiss: (() -> Unit)? = null,
    val onDeleteClick: ((Int) -> Unit)? = null
) : BaseRecyclerAdapter<BaseViewHolder<Any?>, Any?>(), ItemMoveContract {

    var onReorderTouch: ((RecyclerView.ViewHolder) -> Unit)? = null

    companion object {
        @JvmStatic
        fun setItemSelected(viewHolder: RecyclerView.ViewHolder, isSelected: Boolean) {
            // Precondition: the holder must be a DefaultAmountViewHolder, or this cast throws.
            // Selected rows get grey_10 and a visible topShadow; unselected rows get white and the
            // shadow is removed from layout.
            val holder = viewHolder as DefaultAmountViewHolder
            val bgColor = if (isSelected) R.color.grey_10 else R.color.white
            holder.context?.let { ctx ->
                holder.itemView.setBackgroundColor(
                    ColorResources.getColor(ctx, bgColor)
                )
            }
            holder.itemView.findViewById<View>(R.id.topShadow)?.let { shadow ->
                shadow.visibility = if (isSelected) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder) {
        setItemSelected(viewHolder, true)
    }

    override fun onItemMove(fromPos: Int, toPos: Int) {
        this.items?.let { list ->
            Collections.swap(list, fromPos, toPos)
            notifyItemMoved(fromPos, toPos)
        }
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder) {
        setItemSelected(viewHolder, false)
        onDismiss?.invoke()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any?>, position: Int, payloads: MutableList<Any>) {
        val vh = holder as DefaultAmountViewHolder
        super.onBindViewHolder(vh, position, payloads)
        // reorderIcon is assigned only inside bind and stays null until then, in which case no
        // touch listener is attached.
        vh.reorderIcon?.setOnTouchListener(HolderTouchListener(this, vh))
    }

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return DefaultAmountViewHolder(parent)
    }

    inner class DefaultAmountViewHolder(parent: RecyclerView) :
        BaseViewHolder<Any?>(parent.context, R.layout.item_default_amount, parent) {

        var reorderIcon: ImageView? = null

        override fun bind(item: Any?) {
            // A null item skips formatting and leaves the amount text as it was.
            val amount = item as String?

            if (amount != null) {
                itemView.findViewById<TextView>(R.id.tvDefaultAmount)?.let { textView ->
                    var amountText: String = amount
                    val prefix = StringBuilder("Rp")
                    // The string is parsed as a Double and regrouped for the app locale, so
                    // "15000" becomes "Rp15,000" where the locale groups with commas; any parse or
                    // cast failure keeps the raw string, so "abc" shows as "Rpabc".
                    try {
                        val numberFormat = NumberFormat.getNumberInstance(AppLocale.locale) as DecimalFormat
                        amountText = numberFormat.format(amountText.toDouble())
                    } catch (_: Exception) {
                    }
                    prefix.append(amountText)
                    textView.text = prefix.toString()
                }
            }

            itemView.findViewById<ImageView>(R.id.ivDefaultAmountDelete)?.let { deleteIcon ->
                deleteIcon.setOnClickListener(HolderClickListener(this@DefaultAmountAdapter, this))
            }

            reorderIcon = itemView.findViewById(R.id.ivDefaultAmountReorder)
            itemView.findViewById<View>(R.id.topShadow)
        }
    }
}
