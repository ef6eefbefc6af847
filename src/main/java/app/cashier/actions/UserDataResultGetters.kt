/*
 * Java-style getters over account data properties; each returns the property as it is, nulls
 * included.
 */
package app.cashier.actions

import id.dana.food.baseutil.account.model.ShopDataResult
import id.dana.food.baseutil.account.model.UserDataResult

// Java-style getters on the account data, as this package's dispatch classes call them.

internal fun UserDataResult.getMerchantId(): String? = merchantId

internal fun UserDataResult.getMerchantName(): String? = merchantName

internal fun UserDataResult.getUserData(): ShopDataResult? = userData

/**
 * A null list is passed through, so callers must handle null as well as an empty list.
 */
internal fun ShopDataResult.getShopList(): List<String>? = shopList
