/*
 * Keeps one LocalBindedAccountData as JSON in encrypted preferences under the key
 * "bindedAccountData". store writes it, get reads it and parses it back, reload blanks the key,
 * and clear wipes the whole preference store.
 */
package binding

import android.content.Context
import app.account3.LocalBindedAccountData
import app.security.EncryptedPreferences
import app.security.SecurityGuardFacade
import cache.item.ItemStore
import json.JsonParser

class BindedAccountStore(
    context: Context,
    securityGuardFacade: SecurityGuardFacade
) : ItemStore {
    private val store: EncryptedPreferences =
        EncryptedPreferences(context, "id.dana.food.bindedproduction", securityGuardFacade)

    override fun store(localBindedAccountData: LocalBindedAccountData) {
        val localBindedData = JsonParser().toJson(localBindedAccountData)
        store.putString("bindedAccountData", localBindedData)
    }

    override fun reload() {
        // Overwrites the stored account data with an empty value
        store.prefs.edit().putString("bindedAccountData", "").apply()
    }

    override fun get(): LocalBindedAccountData? {
        val json = store.getDecryptedString("bindedAccountData")
        // A missing or empty value gives null, so after reload every get returns null until store
        // runs again.
        return if (json != null && json.isNotEmpty())
            JsonParser().fromJson(LocalBindedAccountData::class.java, json) as LocalBindedAccountData
        else null
    }

    override fun clear() {
        store.clear()
    }
}
