/*
 * Keeps the current ShopInfo as Gson JSON under currentShopInfo in its own EncryptedPreferences
 * file, and returns null when nothing is stored.
 */
package app.shop.cache

import android.content.Context
import app.auth.cache.BindingCache
import app.security.EncryptedPreferences
import app.security.SecurityGuardFacade
import app.shop3.ShopInfo
import com.google.gson.Gson

class ShopInfoCache(context: Context, securityGuardFacade: SecurityGuardFacade) :
    BindingCache {
    val storage: EncryptedPreferences = EncryptedPreferences(
        context,
        "id.dana.food.shopproduction",
        securityGuardFacade
    )

    override fun clear() {
        // Delegates to the storage's own clear rather than blanking a single key.
        storage.clear()
    }

    override fun getToken(): ShopInfo? {
        // A missing or empty stored string gives null, and only non-empty text is handed to Gson.
        val decryptedString = storage.getDecryptedString("currentShopInfo")
        val shopInfo: ShopInfo?
        if (decryptedString != null && decryptedString.length != 0) {
            shopInfo = Gson().fromJson(decryptedString, ShopInfo::class.java)
        } else {
            shopInfo = null
        }
        return shopInfo
    }

    override fun setToken(currentShopInfo: ShopInfo) {
        val type = Gson().toJson(currentShopInfo)
        storage.putString("currentShopInfo", type)
    }
}
