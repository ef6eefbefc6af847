/*
 * Watches the order adapter and, whenever a full change or a removal leaves it with no items,
 * shows the fragment's empty view and asks it to reload.
 */
package app.order

import androidx.recyclerview.widget.RecyclerView
import order.view.OrderListAdapter

class EmptyStateObserver(val adapter: OrderListAdapter, val fragment: OrderListFragment) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        if (adapter.itemCount == 0) {
            fragment.showEmptyState()
            fragment.reloadOrders()
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        if (adapter.itemCount == 0) {
            fragment.showEmptyState()
            fragment.reloadOrders()
        }
    }
}
