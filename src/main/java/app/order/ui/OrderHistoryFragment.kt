/*
 * Lists only COMPLETED and CLOSED orders: initViews fetches once with the base class's query,
 * results reach HomePageObserver, and the empty reloadOrders means refreshOrder leaves this list
 * unchanged.
 */
package app.order.ui

import app.home.presenter.HomePageObserver
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import app.order.OrderListFragment

class OrderHistoryFragment(shopId: String) : OrderListFragment(shopId) {

    override val statusFilters: List<String> get() =
        listOf(OrderStatusEnum.COMPLETED.status, OrderStatusEnum.CLOSED.status)

    override fun initViews() {
        viewModel.fetchOrders(createQueryModel())
    }

    override fun initPresenterDependencies() {
        viewModel.liveData.observe(
            this,
            HomePageObserver(this, 4)
        )
    }

    override fun reloadOrders() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
