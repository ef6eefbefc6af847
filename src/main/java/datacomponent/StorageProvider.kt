/*
 * A javax.inject Provider over the food component. Every get() returns whatever
 * getOrderRepository() gives, without caching here.
 */
package datacomponent

import app.order2.OrderRepository
import javax.inject.Provider

/**
 * The order list's graph: the order repository the application's food component holds.
 */
class StorageProvider(private val component: DanaFoodComponent) : Provider<OrderRepository> {
    override fun get(): OrderRepository = component.getOrderRepository()
}
