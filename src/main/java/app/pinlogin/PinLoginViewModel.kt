/*
 * Logs in with an email and PIN through the session repository and loads the stored user name as
 * the email, turning both results into UserEmailState values for the UserEmailViewModel base
 * class. Each public call wraps its stream in subscribeOnScheduler and hands it to subscribeTo,
 * which run on the scheduler the injected appSchedulers supplies.
 */
package app.pinlogin

import accountpin.UserNameUseCase
import app.auth.SessionClearer
import auth.LoginParam
import contract.ConfigProvider
import io.reactivex.SingleSource
import user.email.UserEmailState
import user.email.UserEmailViewModel

class PinLoginViewModel(
    private val appSchedulers: ConfigProvider,
    private val pinLogin: SessionClearer,
    private val getUserEmail: UserNameUseCase
) : UserEmailViewModel() {
    override val scheduler get() = appSchedulers

    override fun fetchUserEmail() {
        subscribeTo(subscribeOnScheduler {
            // Unlike updateEmail, no onErrorReturn is applied here, so a failing getUserName is
            // not turned into a state by this method.
            getUserEmail.getUserName()
                .map { email: String -> UserEmailState.UserEmailSuccess(email) }
        }, null)
    }

    override fun updateEmail(email: String, pin: String) {
        // Emits Idle first (its observer shows the loading dialog), then Loading once login
        // completes (the observer's success) or Failed carrying the error.
        subscribeTo(subscribeOnScheduler {
            // The PIN is stored as LoginParam's password and read straight back out for
            // loginWithPin.
            val param = LoginParam(email, pin)
            pinLogin.sessionRepository.loginWithPin(param.email, param.password)
                .andThen(SingleSource<UserEmailState> { observer -> observer.onSuccess(UserEmailState.Loading) })
                .onErrorReturn { error -> UserEmailState.Failed(error) }
                .toObservable()
                .startWith(UserEmailState.Idle)
        }, null)
    }
}
