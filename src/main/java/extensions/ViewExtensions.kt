/*
 * Visibility shorthands; invisible() keeps the view's layout space while gone() frees it.
 */
package extensions

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.showView() = visible()

fun View.hideView() = gone()
