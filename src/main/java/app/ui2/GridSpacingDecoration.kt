/*
 * Gives a seven-column grid gaps of space pixels between items and at the outer edges; gap arrives
 * in dp.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

class GridSpacingDecoration(
    gap: Int
) : RecyclerView.ItemDecoration() {
    @JvmField
    val spanCount = 7

    @JvmField
    var space = gap

    init {
        space = DensityUtils.dpToPx(gap)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With space 14, columns 0, 1 and 6 get left/right offsets of 14/2, 12/4 and 2/14. Facing
        // sides of neighbouring columns always sum to 14.
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount

        if (position < spanCount) {
            //to set top for first row
            outRect.top = space
        }
        outRect.bottom = space // set bottom for each row
    }
}
