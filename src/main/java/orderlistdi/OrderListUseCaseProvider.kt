/*
 * The order repository is fetched from its provider on each get(), so that provider decides
 * whether the use cases share one repository.
 */
package orderlistdi

import app.order2.OrderRepository
import javax.inject.Provider
import order.list.OrderListInteractor

/**
 * The order list's graph: a new order list use case over the order repository per call.
 */
class OrderListUseCaseProvider(private val api: Provider<OrderRepository>) : Provider<OrderListInteractor> {
    override fun get(): OrderListInteractor = OrderListInteractor(api.get())
}
