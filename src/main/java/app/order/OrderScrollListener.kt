/*
 * Requests the next page for an order list fragment when scrolling reaches within two rows of the
 * end, unless a load is already running, and only when the stored paging info reports a next page.
 */
package app.order

import androidx.recyclerview.widget.RecyclerView
import presentation.ViewState as OrderViewState

class OrderScrollListener(val fragment: OrderListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val itemCount = fragment.orderLayoutManager.itemCount
        val lastVisiblePosition = fragment.orderLayoutManager.findLastVisibleItemPosition()
        // Load the next page once the list is scrolled close to its end
        if (itemCount > 0 && itemCount <= lastVisiblePosition + 2) {
            if (fragment.viewModel.viewState.value !is OrderViewState.LoadingState &&
                    fragment.viewModel.viewState.value !is OrderViewState.LoadingMore &&
                    fragment.pagingInfo?.hasNext == true) {
                fragment.viewModel.fetchOrders(fragment.createQueryModel())
            }
        }
    }
}
