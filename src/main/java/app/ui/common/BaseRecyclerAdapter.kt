package app.ui.common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter that binds a mutable list of items to [BaseViewHolder]s
 * and forwards item clicks to an optional listener.
 */
abstract class BaseRecyclerAdapter<VH : BaseViewHolder<T>, T> :
    RecyclerView.Adapter<VH>() {

    @set:JvmName("assignItems")
    var items: MutableList<T>? = null
    var itemClickListener: BaseViewHolder.DismissListener? = null

    /**
     * The RecyclerView hands itself in as parent; subclasses make their holders in
     * onCreateViewHolder(viewType, parent) (or override this one).
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(viewType, parent as RecyclerView) as VH

    open fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder =
        throw IllegalStateException("no holder for view type $viewType")

    /**
     * When a listener is set, every bind installs a new click listener bound to this holder.
     */
    final override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
        itemClickListener?.apply {
            holder.view?.setOnClickListener(ItemClickListener(holder, this))
        }
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole item.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        holder.bind(getItem(position))
        itemClickListener?.apply {
            holder.view?.setOnClickListener(ItemClickListener(holder, this))
        }
    }

    final override fun getItemCount(): Int {
        return getItemTotal()
    }

    final override fun onViewRecycled(holder: VH) {
        holder.disposables.clear()
    }

    /**
     * Returns null for a position outside the list, so bind must accept null.
     */
    fun getItem(position: Int): T? {
        return if (position in 0 until getItemTotal()) {
            items?.get(position)
        } else {
            null
        }
    }

    fun getItemTotal(): Int {
        return items?.run { size } ?: 0
    }

    /**
     * A null list keeps the current items and sends no notification; otherwise the list is copied.
     */
    fun setItems(items: List<T>?) {
        if (this.items == null) {
            this.items = mutableListOf()
        }
        items?.run {
            this@BaseRecyclerAdapter.items = toMutableList()
            notifyDataSetChanged()
        }
    }

    /**
     * Adds [newItems] after the current ones (starting a list when there is none) and notifies
     * only the inserted range.
     */
    fun appendItems(newItems: List<T>) {
        val list = items ?: mutableListOf<T>().also { items = it }
        val start = list.size
        list.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    /**
     * Positions outside the list are ignored.
     */
    fun removeItem(position: Int) {
        items?.run {
            if (position in 0 until size) {
                items?.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }
}
