/*
 * Maps one external shop id to a one-item stream of its internal id. A failed lookup becomes that
 * item instead of an error.
 */
package relay

import app.home.factory.AuthRepositoryImpl
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import merchantapi.MerchantShopApi

/**
 * One step of the login's shop saving: looks up the shop with the external id the login returned
 * and gives its internal id. A failed lookup gives an empty id (as the repository's other
 * by-external-id lookup does, falling back to an empty ShopResult), which the chain then drops.
 * [kind] is the caller's selector; 4 is the one used.
 */
class LoginShopMapper(val interactor: AuthRepositoryImpl, val kind: Int) : Function<Any?, ObservableSource<String>> {
    /**
     * The cast runs inside apply, so a non-String input throws from apply itself rather than
     * through the stream. A null shopId in the result also becomes an empty string.
     */
    override fun apply(externalShopId: Any): ObservableSource<String> =
        MerchantShopApi.MerchantShopApiHelper.getShopByExternalId(interactor.shopService, externalShopId as String)
            .onErrorReturnItem(ShopResult())
            .map { it.shopId.orEmpty() }
            .toObservable()
}
