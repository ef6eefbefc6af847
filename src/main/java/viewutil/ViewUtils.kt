/*
 * Shows, hides, enables and disables views, with several names for the same two visibility
 * changes.
 */
package viewutil

import android.view.View

/** Shows and hides views; a null view is left alone. */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        // GONE rather than INVISIBLE, so the hidden view frees its layout space.
        view?.visibility = View.GONE
    }

    /**
     * hideView, showRecyclerView, showResponseView, collapse and expand only forward to hide or
     * show.
     */
    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun showRecyclerView(view: View?) = show(view)

    @JvmStatic
    fun showResponseView(view: View?) = show(view)

    /** Folds a section away (the transaction amount details); [expand] brings it back. */
    @JvmStatic
    fun collapse(view: View?) = hide(view)

    @JvmStatic
    fun expand(view: View?) = show(view)

    /** While a view's content loads it takes no taps; [hideLoading] gives them back. */
    @JvmStatic
    fun showLoading(view: View?) {
        // Only the enabled state changes; visibility is left as it is.
        view?.isEnabled = false
    }

    @JvmStatic
    fun hideLoading(view: View?) {
        view?.isEnabled = true
    }
}
