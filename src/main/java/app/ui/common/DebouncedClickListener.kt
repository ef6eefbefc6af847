package app.ui.common

import android.view.View

abstract class DebouncedClickListener(
    var guard: ClickGuard?
) : View.OnClickListener {

    /**
     * proceed runs only when canProceed allows it; onSingleClick runs on every click.
     */
    final override fun onClick(v: View) {
        guard?.takeIf { it.canProceed() }?.proceed()
        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View?)
}
