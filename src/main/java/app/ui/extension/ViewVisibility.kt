/*
 * Both only assign visibility, so repeating a call changes nothing further.
 */
package app.ui.extension

import android.view.View

// Show/hide a view: visible, or gone (it takes no space).

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
