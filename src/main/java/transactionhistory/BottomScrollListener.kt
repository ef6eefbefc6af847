package transactionhistory

import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView

internal class BottomScrollListener(
        private val scrollView: NestedScrollView,
        private val fragment: HomeTabController) : ViewTreeObserver
.OnScrollChangedListener {

    /**
     * Called when the scroll position changes.
     * If the scroll position of the nsvScrollView equals the bottom of the content then
     * we check if we need to load more transactions.
     */
    override fun onScrollChanged() {
        (scrollView.getChildAt(scrollView.childCount - 1)?.bottom
                ?.minus(scrollView.scrollY + scrollView.height))?.let {
            // Zero only when the last child's bottom meets the visible bottom exactly; with no
            // child the chain is null and nothing fires.
            if (it == 0) {
                fragment.checkLoadMore()
            }
        }
    }
}
