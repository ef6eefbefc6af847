/*
 * Passes a click on a holder's view to the listener with the holder's current adapter position.
 */
package app.ui.common

import android.view.View

class ItemClickListener(
    private val holder: BaseViewHolder<*>,
    private val listener: BaseViewHolder.DismissListener
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A holder with no position, reported as -1, is ignored.
        if (holder.adapterPosition > -1) {
            listener.onItemClick(holder.adapterPosition)
        }
    }
}
