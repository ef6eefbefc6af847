package shop

import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import io.reactivex.Single
import io.reactivex.Completable

/**
 * Data access for shops, with list, search, single-shop, menu and cache-clear operations.
 */
interface ShopRepository {

    fun getShops(): Single<List<ShopResult>>

    fun searchShops(query: String): Completable

    fun getShop(): Single<ShopResult>

    /**
     * shopId may be null.
     */
    fun getShopMenu(shopId: String?): Single<ShopResult>

    fun clearShopCache(): Single<String>
}
