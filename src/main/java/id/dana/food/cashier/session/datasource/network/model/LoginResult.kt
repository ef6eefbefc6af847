/*
 * Wraps the login user data; shopId gives the first listed shop, or an empty string when the
 * nested user data or shop list is null or empty.
 */
package id.dana.food.cashier.session.datasource.network.model

import id.dana.food.baseutil.account.model.UserDataResult

data class LoginResult(
    val userData: UserDataResult
) {
    val shopId: String
        get() = userData.userData?.shopList?.firstOrNull() ?: ""
}
