/*
 * Stores the signed-in account, its shop ids, the binding phone number and per-user flags in one
 * encrypted preferences store, using Gson to turn lists and the account object into JSON strings.
 * Getters decode the stored string on every access and do no caching, so a missing key or an empty
 * string gives null. Values that belong to one user use a key with the user id appended.
 */
package account.shop

import account.AccountStorage
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.dana.food.baseutil.account.model.UserDataResult
import app.security.EncryptedPreferences
import app.security.SecurityGuardFacade

class AccountShopStore(context: Context, securityGuardFacade: SecurityGuardFacade) : AccountStorage {
    /**
     * All reads and writes use this one store, so clear removes every value here, including the
     * per-user keys.
     */
    val storage = EncryptedPreferences(context, "id.dana.food.accountproduction", securityGuardFacade)

    override val account: UserDataResult?
        get() = storage.getDecryptedString(KEY_ACCOUNT)?.run {
            if (isNotEmpty()) Gson().fromJson(this, UserDataResult::class.java) else null
        }

    override val permissions: String?
        get() = account?.permissions

    override val shopList: List<String>?
        get() = account?.userData?.shopList

    override val internalShopIds: List<String>?
        get() = storage.getDecryptedString(KEY_INTERNAL_SHOPS)?.run {
            if (isNotEmpty()) Gson().fromJson<List<String>>(this, object : TypeToken<List<String>>() {}.type) else null
        }

    override val bindingPhoneNumber: String?
        get() = storage.getDecryptedString(KEY_BINDING_PHONE_NUMBER)

    override fun isPinCreationPostponed(userId: String): Boolean? {
        val key = "postponePinCreation_$userId"
        return try {
            // toBoolean returns true only for "true", ignoring case, and false for any other text;
            // a missing key gives null.
            storage.getDecryptedString(key)?.toBoolean()
        } catch (e: Exception) {
            false
        }
    }

    override fun setAccount(account: UserDataResult) {
        storage.putString(KEY_ACCOUNT, Gson().toJson(account))
    }

    override fun setInternalShopIds(internalShopIds: List<String>) {
        storage.putString(KEY_INTERNAL_SHOPS, Gson().toJson(internalShopIds))
    }

    override fun addInternalAndExternalShops(
        shopIds: Pair<String, String>
    ) {
        val existingShopsJson = storage.getDecryptedString(KEY_INTERNAL_AND_EXTERNAL_SHOPS)

        val existingShops = existingShopsJson?.takeIf { it.isNotEmpty() }?.let {
            Gson().fromJson<List<Pair<String, String>>>(it, object : TypeToken<List<Pair<String, String>>>() {}.type)
        }.orEmpty()

        // The new pair is appended with no check for an existing one, so an external id can be
        // stored twice; getInternalShopId then returns the first match.
        val updatedShops = if (existingShops.isEmpty()) {
            listOf(shopIds)
        } else {
            existingShops + shopIds
        }

        storage.putString(KEY_INTERNAL_AND_EXTERNAL_SHOPS, Gson().toJson(updatedShops))
    }

    /**
     * Returns null when no pairs are stored, and "" when pairs exist but none has this external id
     * as its second value. Example: stored [("i1","e1")] gives "i1" for "e1" and "" for "e2".
     */
    override fun getInternalShopId(externalShopId: String): String? {
        return storage.getDecryptedString(KEY_INTERNAL_AND_EXTERNAL_SHOPS)?.takeIf { it.isNotEmpty() }?.let {
            Gson().fromJson<List<Pair<String, String>>>(it, ShopPairListType().type)
        }?.let { list ->
            try {
                list.first { it.second == externalShopId }.first
            } catch (e: NoSuchElementException) {
                ""
            }
        }
    }

    override fun setBindingPhoneNumber(phoneNumber: String) {
        storage.putString(KEY_BINDING_PHONE_NUMBER, phoneNumber)
    }

    override fun postponePinCreation(userId: String) {
        storage.putBoolean("postponePinCreation_$userId", true)
    }

    override fun setRalreRio(shopId: String, userId: String) {
        // The key has the user id appended, so each user keeps a separate value under the same
        // prefix.
        storage.putString("${KEY_DEFAULT_SHOP_ID}_$userId", shopId)
    }

    override fun getRalreRio(userId: String): String? {
        val key = "${KEY_DEFAULT_SHOP_ID}_$userId"
        return storage.getDecryptedString(key)?.takeIf { it.isNotEmpty() }
    }

    override fun clear() {
        storage.clear()
    }

    companion object {
        private const val KEY_ACCOUNT = "account"
        private const val KEY_INTERNAL_SHOPS = "internalShops"
        private const val KEY_INTERNAL_AND_EXTERNAL_SHOPS = "internalAndExternalShops"
        private const val KEY_BINDING_PHONE_NUMBER = "bindingPhoneNumber"
        private const val KEY_DEFAULT_SHOP_ID = "ralreRio"
    }
}
