package ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

// Return true if the view layout direction is Right To Left, false otherwise.
val View.isRtl: Boolean
    get() =
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

val View.isVisible: Boolean
    get() = if (this is Button) {
        // A visible Button whose text is empty or only whitespace counts as not visible.
        this.visibility == View.VISIBLE && getText().trim().isNotBlank()
    } else {
        // Only this view's own flag is checked; hidden ancestors are not considered.
        this.visibility == View.VISIBLE
    }

fun ViewGroup.inflateLayout(resId: Int, parent: ViewGroup?): View {
    // The parent supplies layout params, but the view is not attached; the caller must add it.
    return LayoutInflater.from(context).inflate(resId, parent, false)
}
