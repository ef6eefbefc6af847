/*
 * Storage contract for account data: access token, phone number, recent contacts, user data and
 * keyed string or boolean entries, with one clear for everything. Every getter is declared
 * nullable, so callers must handle a missing value.
 */
package app.session2

import id.dana.food.baseutil.account.model.UserDataResult

interface AccountStorage {
    fun clear()

    fun getAccessToken(): String?

    fun getBooleanValue(str: String): Boolean?

    fun getKeys(): List<String>?

    fun getPhoneNumber(): String?

    fun getRecentContacts(): List<String>?

    fun getString(str: String): String?

    fun getStringOrNull(str: String): String?

    fun getUserData(): UserDataResult?

    fun putPair(pair: Pair<String, String>)

    fun putString(key: String, value: String)

    fun setAccessToken(str: String)

    fun setPhoneNumber(str: String)

    fun setRecentContacts(list: List<String>)

    fun setUserData(userDataResult: UserDataResult)
}
