/*
 * Both tokens live in one EncryptedPreferences store under two keys, so clear removes them
 * together along with anything else in that store.
 */
package app.tokenstore

import android.content.Context
import app.security.EncryptedPreferences
import app.security.SecurityGuardFacade

/** The session's access and refresh tokens, kept encrypted on the device; "" when none. */
class TokenStore(context: Context, securityGuardFacade: SecurityGuardFacade) : app.token.TokenStore {
    private val storage = EncryptedPreferences(context, "id.dana.food.tokenproduction", securityGuardFacade)

    override fun getToken(): String = storage.getDecryptedString(KEY_TOKEN).orEmpty()

    override fun getSessionKey(): String = storage.getDecryptedString(KEY_REFRESH_TOKEN).orEmpty()

    override fun store(tokenStore: String, value: String) {
        // The first argument is saved as the token and the second as the refresh token that
        // getSessionKey reads back.
        storage.putString(KEY_TOKEN, tokenStore)
        storage.putString(KEY_REFRESH_TOKEN, value)
    }

    override fun clear() {
        storage.clear()
    }

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_REFRESH_TOKEN = "refreshToken"
    }
}
