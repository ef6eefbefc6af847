package shop

import account2.AccountErrorHandler
import accountdata.AccountEntityData
import accountdata.AccountStorage
import android.content.Context
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.cashier.shop.datasource.network.model.request.ShopsDetailRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import merchantapi.MerchantShopApi
import shopdomain.ShopDataSource

class ShopRepository(
    context: Context,
    private val shopService: MerchantShopApi,
    private val accountStorage: AccountStorage,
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
        return if (shopIds.isNullOrEmpty()) {
            Single.just(emptyList())
        } else {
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
                Single.error<ShopResult>(Throwable())
            } else {
                observeSafely(shopService.getShopByExternalId(search))
            }
        }.flatMap { it }
    }
}
