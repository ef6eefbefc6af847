package cashier.defaultamount.ui

import android.view.VelocityTracker
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat

// Puts the given holder into the swipe state of the touch helper.
class SwipeStartLambda(private val itemTouchHelper: ItemTouchHelper) : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(viewHolder: RecyclerView.ViewHolder) {
        val wrapped = itemTouchHelper

        wrapped.k.b(wrapped.p, viewHolder)
        ViewCompat.getLayoutDirection(wrapped.p)

        // Only a holder whose item view sits directly in that parent is moved into the swipe
        // state. Others are left untouched.
        if (viewHolder.itemView.parent == wrapped.p) {
            // The old velocity tracker is recycled before a new one is obtained, so at most one is
            // held.
            wrapped.r?.recycle()

            wrapped.r = VelocityTracker.obtain()

            wrapped.g = 0f
            wrapped.f = 0f
            wrapped.p(viewHolder, ItemTouchHelper.ACTION_STATE_SWIPE)
        }
    }
}
