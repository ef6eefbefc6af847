package app.cashier.keyboard

import accountpin.UserDataUseCase
import app.login.UserLoginHolder

class UserLoginStateUseCase(
    private val getUserData: UserDataUseCase,
    private val loginLogoutSubject: UserLoginHolder
) : AbstractUseCase() {
    fun observeUserData() {
        // The subscription is registered for disposal. Each emitted user pushes its id to the
        // holder for as long as the subscription lives.
        addDisposable {
            getUserData.invoke().subscribe { user ->
                loginLogoutSubject.updateUserId(user.id)
            }
        }
    }

    /** Pushes the emitted user's id to the login holder (one event of the user-data stream). */
    fun onUserDataEvent(user: app.userdata.UserData) {
        loginLogoutSubject.updateUserId(user.id)
    }
}
