package app.ui.common

import android.view.View
import baseview.ResumeState

abstract class DebouncedClickListener(
    var guard: ResumeState?
) : View.OnClickListener {

    /**
     * The guard (the activity) is marked not resumed only while it is resumed; onSingleClick runs
     * on every click.
     */
    final override fun onClick(v: View) {
        guard?.takeIf { it.isResumed() }?.clearResumed()
        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View?)
}
