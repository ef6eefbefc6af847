/*
 * Registers itself with the login observer on construction; on each login it takes the first
 * user-data emission and passes it to the merchant-property setter, while logouts do nothing.
 */
package app.analytics

import app.account5.AccountRepository
import app.event.dispatch.CrashLogInitializer
import app.login.UserLoginHolder
import app.login.UserLoginListener
import id.dana.food.baseutil.toggle.split.userloginlogout.LoginLogoutObserver

/**
 * On each login, reads the signed-in account's user data into the analytics' merchant
 * properties (CrashLogInitializer kind 3 sets merchant id and name).
 */
class LoginTrackingSetup(
    loginLogoutObserver: LoginLogoutObserver,
    val analytics: AnalyticsInitializer,
    private val accountRepository: AccountRepository,
) : UserLoginListener {

    init {
        loginLogoutObserver.addObserver(this)
    }

    override fun onUserLoginChanged(userLogin: UserLoginHolder.UserLogin) {
        if (userLogin.isLoggedIn) {
            // take(1) ends after one user, and the empty error consumer swallows a failed read
            // instead of crashing.
            accountRepository.observeUserData().take(1).subscribe(CrashLogInitializer(this, 3)) { }
        }
    }
}
