/*
 * Item decoration that gives every list item except the first a 28 dp gap above it.
 */
package app.ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    val _recyclerSize = 28

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val smallMargin = DensityUtils.dpToPx(_recyclerSize)

        // Every item except the first gets a top spacing.
        when (parent.getChildAdapterPosition(
            view
        )) {
            // Only position 0 gets no gap; a view with no adapter position, reported as -1, falls
            // to else and gets one.
            0 -> {}
            else -> {
                outRect.top = smallMargin
            }
        }
    }
}
