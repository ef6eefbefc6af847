package cashier.defaultamount.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

// Puts the given holder into the swipe state of the touch helper.
class SwipeStartLambda(private val itemTouchHelper: ItemTouchHelper) : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(viewHolder: RecyclerView.ViewHolder) {
        // ItemTouchHelper.startSwipe: only a holder whose item view sits directly in the helper's
        // RecyclerView (and whose callback allows swiping) is moved into the swipe state; the
        // helper restarts its velocity tracking and offsets for the new swipe.
        itemTouchHelper.startSwipe(viewHolder)
    }
}
