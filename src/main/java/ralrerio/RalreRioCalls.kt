/*
 * Adds invoke operators so the shop loader types can be called like functions, each delegating to
 * its shopRepository.
 */
package ralrerio

import io.reactivex.Completable
import io.reactivex.Single
import shop.model.ShopDetailModel
import shop2.ShopListLoader
import shop2.ShopRepositoryHolder

/**
 * The default shop screen's calls on the shop repository.
 */

/**
 * The account's shops as list rows; the row whose external shop id is the stored default shop of
 * the signed-in user is marked selected. Missing fields become empty strings.
 */
operator fun ShopListLoader.invoke(): Single<List<ShopDetailModel>> =
    shopRepository.getShops().map { shops ->
        val storage = shopRepository.accountStorage
        // Read once per emitted list, inside map, so it reflects storage when the shops arrive.
        // With no signed-in account it is null and no row is selected.
        val defaultShopId = storage.account?.let { storage.getRalreRio(it.id) }
        // Rows keep the server's order, and the comparison uses the raw externalShopId, so a shop
        // with a null id is never selected. For example, a stored X selects only the shop whose
        // external id is X.
        shops.map { shop ->
            ShopDetailModel(
                nmid = shop.nmid.orEmpty(),
                mainName = shop.mainName.orEmpty(),
                shopId = shop.shopId.orEmpty(),
                externalShopId = shop.externalShopId.orEmpty(),
                shopAddress = shop.shopAddress?.address1.orEmpty(),
                selected = defaultShopId != null && defaultShopId == shop.externalShopId
            )
        }
    }

/** Saves [shopId] as the signed-in user's default shop. */
operator fun ShopRepositoryHolder.invoke(shopId: String): Completable =
    shopRepository.searchShops(shopId)
