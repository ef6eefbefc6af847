/*
 * Order list tab limited to WAITING orders. It fetches on initViews and reloads by clearing its
 * paging and rows first.
 */
package app.order.ui

import app.order.OrderListFragment
import id.dana.food.cashierapp.ralreRio.presentation.ViewStateObserver
import id.dana.food.danafoodapp.order.model.OrderStatusEnum

/** The home's first tab: new orders waiting for the merchant to accept or reject them. */
class FirstTabFragment(shopId: String) : OrderListFragment(shopId) {

    override val statusFilters: List<String>
        get() = listOf(OrderStatusEnum.WAITING.status)

    override fun initViews() {
        viewModel.fetchOrders(createQueryModel())
    }

    override fun initPresenterDependencies() {
        // Kinds above 5 of that observer hand the order list states to this tab.
        viewModel.liveData.observe(this, ViewStateObserver(this, 6))
    }

    /** Loads the list again from its first page. */
    override fun reloadOrders() {
        // Both are reset before initViews, which starts the fetch straight away with a fresh query
        // model.
        pagingInfo = null
        orders.clear()
        initViews()
    }
}
