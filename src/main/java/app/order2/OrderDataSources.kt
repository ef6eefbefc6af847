/*
 * Groups an OrderRepositoryImpl and a MockOrderDataSource into one holder, with no logic of its
 * own.
 */
package app.order2

import app.food.order.OrderRepositoryImpl
import app.orders.MockOrderDataSource

class OrderDataSources(
    val networkOrderEntityData: OrderRepositoryImpl,
    val mockOrderEntityData: MockOrderDataSource
)
