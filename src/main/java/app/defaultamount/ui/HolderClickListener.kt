/*
 * Passes the holder's position, read at click time, to the adapter's onDeleteClick.
 */
package app.defaultamount.ui

import android.view.View

class HolderClickListener(
    private val adapter: DefaultAmountAdapter,
    private val holder: DefaultAmountAdapter.DefaultAmountViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onDeleteClick?.invoke(holder.adapterPosition)
    }
}
