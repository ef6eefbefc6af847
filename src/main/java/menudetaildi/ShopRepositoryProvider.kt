/*
 * Supplies the shop info repository by passing every get() to the food component; this provider
 * caches nothing, so each call returns whatever the component hands back.
 */
package menudetaildi

import datacomponent.DanaFoodComponent
import javax.inject.Provider
import repository.ShopInfoRepository

/**
 * The menu detail screen's graph: the shop info repository as the application's food component holds it.
 */
class ShopRepositoryProvider(private val component: DanaFoodComponent) : Provider<ShopInfoRepository> {
    override fun get(): ShopInfoRepository = component.getShopInfoRepository()
}
