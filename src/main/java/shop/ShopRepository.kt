package shop

import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import lx.p_2
import vx.d_2
import yx.f_2
import yx.i_2

/**
 * Data access for shops, with list, search, single-shop, menu and cache-clear operations.
 */
interface ShopRepository {

    fun getShops(): p_2<List<ShopResult>>

    fun searchShops(query: String): d_2

    fun getShop(): p_2<ShopResult>

    /**
     * shopId may be null.
     */
    fun getShopMenu(shopId: String?): f_2

    fun clearShopCache(): i_2
}
