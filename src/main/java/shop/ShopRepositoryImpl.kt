/*
 * Serves shop data to the screens from stored account data and the merchant shop API. The stored
 * shop ids feed the shop list request. The current user's id keys the one shop id kept as current,
 * which getShop reads and which searchShops and loadShop write. Network calls pass through
 * observeSafely. Lookups with no usable id fail or return empty before any request is made.
 */
package shop

import account2.AccountErrorHandler
import account2.AccountEntityData
import account.AccountStorage
import android.content.Context
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.cashier.shop.datasource.network.model.request.ShopsDetailRequest
import io.reactivex.Completable
import io.reactivex.Single
import merchantapi.MerchantShopApi
import merchantapi.MerchantShopApi.MerchantShopApiHelper
import shop.ShopRepository as ShopDataSource

/**
 * shopService and accountStorage override properties that a supertype declares. The context and
 * the account entity data go only to AccountErrorHandler.
 */
class ShopRepositoryImpl(
    context: Context,
    override val shopService: MerchantShopApi,
    override val accountStorage: AccountStorage,
    preferenceAccountEntityData: AccountEntityData
) : AccountErrorHandler(context, preferenceAccountEntityData), ShopDataSource {

    /**
     * Only reads the stored shop id; nothing is removed from storage here.
     */
    override fun clearShopCache() = Single.fromCallable {
        accountStorage.getShopIdFromLocal()
    }

    override fun getShops(): Single<List<ShopResult>> {
        // Blank ids are dropped first; if none remain, or none are stored, an empty list is
        // returned and no request is made.
        val shopIds = accountStorage.getShopIds()?.filter { it.isNotEmpty() }
        // isNullOrEmpty covers both a null stored list and a list the filter emptied. Only "" is
        // dropped, so ["", "A1"] sends ["A1"], while an id made of spaces is still sent.
        return if (shopIds.isNullOrEmpty()) {
            Single.just(emptyList())
        } else {
            // The list request uses bearer-token authorization, and the response is reduced to its
            // data list.
            observeSafely(
                shopService.getShopList(
                    ShopsDetailRequest(shopIds = shopIds.toList()),
                    AuthorizationType.BEARER_TOKEN
                )
            )
                .map { it.data }
        }
    }

    /**
     * The shop id is stored per user, so a missing user or a missing id yields an empty string and
     * the Single fails with a bare Throwable.
     */
    override fun getShop(): Single<ShopResult> {
        // Both the user and the per-user id may be null. orEmpty turns either null into "", so one
        // emptiness check covers both cases.
        val currentShopId = accountStorage.getUserData()?.let {
            accountStorage.getShopId(it.id)
        }.orEmpty()
        return if (currentShopId.isNotEmpty()) {
            observeSafely(shopService.getShopByExternalId(currentShopId))
        } else {
            Single.error(Throwable())
        }
    }

    /**
     * Saves shopId under the current user's id; with no user stored, it completes without saving
     * anything.
     */
    override fun searchShops(shopId: String): Completable {
        // fromAction defers the storage read and write until subscription, so building the
        // Completable alone saves nothing.
        return Completable.fromAction {
            accountStorage.getUserData()?.let {
                accountStorage.saveShopId(it.id, shopId)
            }
        }
    }

    /**
     * The check runs inside fromCallable so it happens on subscription; a null or empty search
     * fails with a bare Throwable and sends no request.
     */
    override fun getShopMenu(search: String?): Single<ShopResult> {
        return Single.fromCallable {
            if (search.isNullOrEmpty()) {
                // The callable returns a Single rather than a value. flatMap { it } then
                // subscribes to it, so the error or the request becomes the outer Single's result.
                Single.error<ShopResult>(Throwable())
            } else {
                observeSafely(shopService.getShopByExternalId(search))
            }
        }.flatMap { it }
    }

    /**
     * Takes a looked-up shop as the current one: on success its id is stored as the current
     * user's shop id (nothing is stored with no user or no shop id); account errors go through
     * observeSafely like the other requests.
     */
    override fun loadShop(shop: Single<ShopResult>): Single<ShopResult> {
        // doOnSuccess runs after observeSafely, so the id is saved only when the lookup succeeds.
        // A failed lookup stores nothing and passes its error on.
        return observeSafely(shop).doOnSuccess { result ->
            val shopId = result.shopId
            if (!shopId.isNullOrEmpty()) {
                accountStorage.getUserData()?.let {
                    accountStorage.saveShopId(it.id, shopId)
                }
            }
        }
    }
}

// The stored account's calls under the names this repository uses (account.AccountStorage keeps the
// user as `account`, its shop ids as `shopList`, and the per-user current shop id as RalreRio).
private fun AccountStorage.getUserData(): UserDataResult? = account

private fun AccountStorage.getShopIds(): List<String>? = shopList

private fun AccountStorage.getShopId(userId: String): String? = getRalreRio(userId)

/**
 * setRalreRio takes the shop id first and the user id second, the reverse of saveShopId's
 * parameter order.
 */
private fun AccountStorage.saveShopId(userId: String, shopId: String) = setRalreRio(shopId, userId)

/** The current user's stored shop id; "" with no user or no stored id. */
private fun AccountStorage.getShopIdFromLocal(): String = getUserData()?.let { getShopId(it.id) }.orEmpty()

/**
 * Reaches the API call through MerchantShopApiHelper, passing the API itself as the first
 * argument.
 */
private fun MerchantShopApi.getShopByExternalId(shopId: String): Single<ShopResult> =
    MerchantShopApiHelper.getShopByExternalId(this, shopId)

/** The shop-list request for the stored (external) shop ids, first page of the default size. */
private fun ShopsDetailRequest(shopIds: List<String>): ShopsDetailRequest = ShopsDetailRequest(externalShopIds = shopIds)
