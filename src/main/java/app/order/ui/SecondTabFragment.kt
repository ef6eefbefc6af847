/*
 * Order list tab that shows PREPARING and READY orders together. It fetches on initViews and
 * reloads by resetting its paging and rows first.
 */
package app.order.ui

import app.order.OrderListFragment
import app.ui.listeners.StateObserver
import id.dana.food.danafoodapp.order.model.OrderStatusEnum

/** The home's second tab: accepted orders being prepared or ready to be picked up. */
class SecondTabFragment(shopId: String) : OrderListFragment(shopId) {

    override val statusFilters: List<String>
        get() = listOf(OrderStatusEnum.PREPARING.status, OrderStatusEnum.READY.status)

    override fun initViews() {
        viewModel.fetchOrders(createQueryModel())
    }

    override fun initPresenterDependencies() {
        // Kind 2 of that observer hands the order list states to this tab.
        viewModel.liveData.observe(this, StateObserver(this, 2))
    }

    /** Loads the list again from its first page. */
    override fun reloadOrders() {
        // Reset before initViews, since that call starts the new fetch at once with a fresh query
        // model.
        pagingInfo = null
        orders.clear()
        initViews()
    }
}
