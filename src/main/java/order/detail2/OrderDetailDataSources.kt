package order.detail2

import app.orderdetail.OrderDetailDataSource
import id.dana.food.baseutil.enum_.ConfigSource
import orderdetail2.OrderDetailRemoteSource

/**
 * Holds the network source and the mock source side by side.
 */
class OrderDetailDataSources(
    val networkOrderDetailEntityData: OrderDetailDataSource,
    val mockOrderDetailEntityData: OrderDetailRemoteSource
) {
    /** The order detail source for a config source: the server for NETWORK, the bundled mock otherwise. */
    fun orderDetailEntityData(source: ConfigSource): OrderDetailService =
        if (source == ConfigSource.NETWORK) networkOrderDetailEntityData else mockOrderDetailEntityData
}
