/*
 * Maps login changes onto UserIdReporter. A logged-in user with a non-empty id sets that id, and a
 * logout sets an empty id. A logged-in user with an empty id changes nothing.
 */
package app.crashlog

import app.login.UserLoginHolder
import app.login.UserLoginListener as UserLoginObserver

class UserLoginListener(private val reporter: UserIdReporter) : UserLoginObserver {
    override fun onUserLoginChanged(userLogin: UserLoginHolder.UserLogin) {
        when {
            userLogin.isLoggedIn && userLogin.userId.isNotEmpty() -> {
                UserIdReporter.setUserId(reporter, userLogin.userId)
            }
            !userLogin.isLoggedIn -> {
                UserIdReporter.setUserId(reporter, "")
            }
        }
    }
}
