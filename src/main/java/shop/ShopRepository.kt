package shop

import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import io.reactivex.Single
import io.reactivex.Completable
import account.AccountStorage
import merchantapi.MerchantShopApi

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

    /** The shop API and stored account a shop lookup by external id goes through (amcs.DeferredLookup). */
    val shopService: MerchantShopApi

    val accountStorage: AccountStorage

    /** Takes a looked-up shop as the current one. */
    fun loadShop(shop: Single<ShopResult>): Single<ShopResult>
}
