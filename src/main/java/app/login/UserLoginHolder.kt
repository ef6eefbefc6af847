/*
 * Publishes the current login through a BehaviorSubject that starts logged out, so new subscribers
 * get the latest value at once. updateUserId maps null or empty ids to the logged-out default. Any
 * other id is emitted as a logged-in value only when it differs from the current one.
 */
package app.login

import io.reactivex.subjects.BehaviorSubject

class UserLoginHolder {
    var loginSubject = BehaviorSubject.createDefault(UserLogin())

    data class UserLogin(val userId: String = "", val isLoggedIn: Boolean = false)

    fun updateUserId(userId: String?) {
        if (userId.isNullOrEmpty()) {
            loginSubject.onNext(UserLogin())
        } else {
            if (loginSubject.value == null) {
                loginSubject.onNext(UserLogin())
            }

            val localLogin = UserLogin(userId, true)
            val userLogin = loginSubject.value

            // Repeating "u1" emits nothing, while "u2" after "u1" emits a new value.
            if (userLogin != null && userLogin.userId.isNotEmpty()) {
                if (userLogin.isLoggedIn != localLogin.isLoggedIn || userLogin.userId != localLogin.userId) {
                    loginSubject.onNext(localLogin)
                }
            } else {
                loginSubject.onNext(localLogin)
            }
        }
    }
}
