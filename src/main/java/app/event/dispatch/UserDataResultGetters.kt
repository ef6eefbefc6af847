/*
 * Getter-style functions that return the merchant id and name exactly as stored, null included.
 */
package app.event.dispatch

import id.dana.food.baseutil.account.model.UserDataResult

// Java-style getters on the account data, as this package's dispatch classes call them.

internal fun UserDataResult.getMerchantId(): String? = merchantId

internal fun UserDataResult.getMerchantName(): String? = merchantName

