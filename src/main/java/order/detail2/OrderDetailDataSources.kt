package order.detail2

import app.orderdetail.OrderDetailDataSource
import orderdetail2.OrderDetailRemoteSource

/**
 * Holds the network source and the mock source side by side.
 */
class OrderDetailDataSources(
    val networkOrderDetailEntityData: OrderDetailDataSource,
    val mockOrderDetailEntityData: OrderDetailRemoteSource
)
