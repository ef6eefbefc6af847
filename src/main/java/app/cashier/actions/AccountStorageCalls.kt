/*
 * Java-style members over AccountStorage and UserDataResult.
 */
package app.cashier.actions

import account.AccountStorage
import id.dana.food.baseutil.account.model.UserDataResult

/** Stores the user's internal shop ids (the name [ShopSyncTask] calls the store's setter by). */
internal fun AccountStorage.saveInternalShopIds(internalShopIds: List<String>) {
    // Passes the list on unchanged.
    setInternalShopIds(internalShopIds)
}

/** The stored user, or null when nobody is signed in. */
internal fun AccountStorage.getUserData(): UserDataResult? = account

/**
 * Exposes the user's id property as a Java-style getter.
 */
internal fun UserDataResult.getId(): String = id
