/*
 * Implements SessionManager on top of a BindingCache, so saving, reading and clearing the current
 * shop info all go through the cache's token methods.
 */
package app.shop2

import app.auth.cache.BindingCache
import session.SessionManager
import app.shop3.ShopInfo as CurrentShopInfo
import io.reactivex.Observable

class ShopRepositoryImpl(val shopStorage: BindingCache) : SessionManager {
    /**
     * The cache is read when this method runs, not on subscribe, so a value saved afterwards is
     * not seen by this Observable.
     */
    override fun observeSession(): Observable<CurrentShopInfo?> {
        val shopInfo = shopStorage.getToken()
        // A missing stored value becomes an error Observable, so subscribers must handle onError.
        return if (shopInfo != null) Observable.just(shopInfo)
        else Observable.error(Throwable("Doesn't exist in local storage"))
    }

    override fun saveSession(currentShopInfo: CurrentShopInfo) {
        shopStorage.setToken(currentShopInfo)
    }

    override fun clearSession() {
        shopStorage.clear()
    }
}
