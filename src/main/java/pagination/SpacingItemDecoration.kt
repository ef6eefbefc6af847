/*
 * Sets only the left offset, and only for views whose adapter position is above 0. Position 0 and
 * views with no position (getChildAdapterPosition returns -1) get no gap.
 */
package pagination

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

/** Keeps the page items of a horizontal list 4dp apart (no space before the first). */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = DensityUtils.dpToPx(4)
        }
    }
}
