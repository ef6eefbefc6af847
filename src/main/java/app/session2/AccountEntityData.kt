/*
 * Account data backed by token, account and notification stores. hasAccount reports whether the
 * stored user has PIN enabled, so a missing account or one without PIN both give false. clear only
 * turns notifications off and empties the notification token store, while clearAll also wipes the
 * token and account storage before calling clear.
 */
package app.session2

import app.notification.NotificationRegistrar
import app.token.TokenStore
import cashier.amountstorage.DefaultAmountStorage
import account.AccountStorage
import id.dana.food.baseutil.account.model.UserDataResult

class AccountEntityData(
    @JvmField val tokenStorage: TokenStore,
    @JvmField val accountStorage: AccountStorage,
    @JvmField val notificationTokenStorage: DefaultAmountStorage,
    @JvmField val notificationServiceFactory: NotificationRegistrar
) : account2.AccountEntityData {

    override fun hasAccount(): Boolean {
        val userData: UserDataResult? = accountStorage.account
        return userData?.pinEnabled ?: false
    }

    override fun clear() {
        NotificationRegistrar.setNotificationsEnabled(false)
        notificationTokenStorage.clear()
    }

    override fun clearAll() {
        tokenStorage.clear()
        accountStorage.clear()
        clear()
    }
}
