/*
 * Contract to store, read and clear one ShopInfo; getToken may return null.
 */
package app.auth.cache

import app.shop3.ShopInfo

interface BindingCache {
    fun getToken(): ShopInfo?
    fun setToken(tokenResponse: ShopInfo)
    fun clear()
}
