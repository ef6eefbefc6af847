/*
 * Draws a drawable divider under each RecyclerView item except the last. getItemOffsets reserves
 * the drawable's height below items, and onDraw paints the divider into that space.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import colors.ColorResources

class HorizontalDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()
    /**
     * Loaded once on first use; a null drawable draws nothing and leaves outRect untouched.
     */
    private val drawable by lazy {
        ColorResources.getDrawable(context, id.dana.kasir.R.drawable.view_horizontal_line_05dp)
    }

    // Leaves room for the divider below every item except the last one.
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.setEmpty()
        } else {
            drawable?.let { outRect.set(0, 0, 0, it.intrinsicHeight) }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()

        val left: Int
        val right: Int

        // With clipToPadding, dividers span only the padded area and are clipped to it; restore
        // below removes the clip.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight

            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        // Stops one short, so the last attached child gets no divider.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adds translationY so the divider follows moving items. For example, bottom 200 with
            // translationY 3.6 gives 204, and a 2px drawable then spans 202 to 204.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val drawable = drawable
            if (drawable != null) {
                drawable.setBounds(
                    left, bottom - drawable.intrinsicHeight,
                    right, bottom
                )
                drawable.draw(canvas)
            }
        }

        canvas.restore()
    }
}
