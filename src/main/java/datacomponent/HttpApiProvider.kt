/*
 * A javax.inject Provider over the food component. Every get() returns whatever
 * getShopInfoRepository() gives, with no caching here.
 */
package datacomponent

import javax.inject.Provider
import repository.ShopInfoRepository

/**
 * The order list's graph: the shop info repository the application's food component holds.
 */
class HttpApiProvider(private val component: DanaFoodComponent) : Provider<ShopInfoRepository> {
    override fun get(): ShopInfoRepository = component.getShopInfoRepository()
}
