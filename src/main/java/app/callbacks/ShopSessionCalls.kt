package app.callbacks

import account.AccountStorage
import id.dana.food.baseutil.account.model.UserDataResult
import shop.ShopRepository

/** The shop repository's account store, where the signed-in user and the user's chosen shop are kept. */
internal val ShopRepository.sessionStore: AccountStorage
    get() = accountStorage

/** The signed-in user, or null when none is stored. */
internal fun AccountStorage.getUserData(): UserDataResult? = account

/** Keeps shopId as the user's chosen (default) shop, as the repository's shop save does. */
internal fun AccountStorage.addCashierSessionId(shopId: String, userId: String) = setRalreRio(shopId, userId)
