package mivara

import account.AccountStorage
import id.dana.food.baseutil.account.model.UserDataResult

/** The stored user under the name the transaction repository's calls use (account.AccountStorage keeps it as `account`). */
internal fun AccountStorage.getUserData(): UserDataResult? = account
