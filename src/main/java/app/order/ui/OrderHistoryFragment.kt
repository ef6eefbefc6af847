package app.order.ui

import app.home.presenter.HomePageObserver
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import app.order.OrderListFragment

class OrderHistoryFragment(shopId: String) : OrderListFragment(shopId) {

    /**
     * History lists only finished orders, completed or closed.
     */
    override fun getStatusFilters(): List<String> =
        listOf(OrderStatusEnum.COMPLETED.status, OrderStatusEnum.CLOSED.status)

    override fun initViews() {
        getViewModel().fetchOrders(createQueryModel())
    }

    override fun initPresenterDependencies() {
        getViewModel().orderList.observe(
            this,
            HomePageObserver(this, 4)
        )
    }

    /**
     * History does not reload on demand; orders are fetched once when the views are set up.
     */
    override fun reloadOrders() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
