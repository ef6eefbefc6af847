/*
 * Invokes callback for each new measured width seen while both width and height are positive. It
 * unregisters itself on the first pass that repeats the last handled width.
 */
package ui.view

import android.view.View
import android.view.ViewTreeObserver

class LayoutWidthListener(
    val view: View,
    val callback: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Null until the first valid pass. For example, widths 300 and then 300 give one callback, and
     * the listener is removed on the second pass.
     */
    var lastWidth: Int? = null

    override fun onGlobalLayout() {
        // 如果已经处理过并得到正确宽度，则移除监听，避免重复
        if (lastWidth != null && lastWidth == view.measuredWidth) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }

        // 只在有效尺寸下处理
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            if (lastWidth == null || lastWidth != view.measuredWidth) {
                lastWidth = view.measuredWidth
                callback.invoke(view)
            }
        }
    }
}
