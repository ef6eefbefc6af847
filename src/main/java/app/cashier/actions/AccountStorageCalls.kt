package app.cashier.actions

import account.AccountStorage

/** Stores the user's internal shop ids (the name [ShopSyncTask] calls the store's setter by). */
internal fun AccountStorage.saveInternalShopIds(internalShopIds: List<String>) {
    setInternalShopIds(internalShopIds)
}
