/*
 * Flips a view between shown and removed from layout.
 */
package viewutils

import android.view.View

/**
 * Shows a hidden view and hides a shown one. Written from its caller (the transaction detail's
 * amount toggle).
 */
fun View.toggle() {
    // INVISIBLE counts as not visible, so it becomes VISIBLE.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}
