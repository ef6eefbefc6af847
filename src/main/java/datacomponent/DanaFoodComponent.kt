package datacomponent

import api.RequestApi
import app.order.api.OrderUpdateApi
import app.order3.OrderApi
import app.order2.OrderRepository
import sollano.RaldeLioRepository
import app.menu2.ManageMenuRepository
import repository.ShopInfoRepository

/**
 * Entry point for the shared repositories and APIs that screens take from the application.
 */
interface DanaFoodComponent {

    fun getShopInfoRepository(): ShopInfoRepository

    fun getManageMenuRepository(): ManageMenuRepository

    fun getRequestApi(): RequestApi

    fun getOrderUpdateApi(): OrderUpdateApi

    fun getOrderApi(): OrderApi

    fun getRaldeLioRepository(): RaldeLioRepository

    /** The order list's repository. */
    fun getOrderRepository(): OrderRepository

    fun orderDetailService(): order.detail2.OrderDetailService

    /** The remote configuration sources the order screens read. */
    fun configRepository(): app.order.source.DataSourceProvider

    /** The same configuration sources, as the order rejection sheet names them. */
    fun getDataSourceProvider(): app.order.source.DataSourceProvider

    fun getCancelOrderRepository(): cancelorderdata.CancelOrderRepository

}
