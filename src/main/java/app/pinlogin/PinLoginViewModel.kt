package app.pinlogin

import accountpin.UserNameUseCase
import app.auth.SessionClearer
import auth.LoginParam
import contract.ConfigProvider
import rx.SingleSource
import user.email.UserEmailState
import user.email.UserEmailViewModel

/**
 * Sign-in by email and PIN; each action publishes its progress as UserEmailState values.
 */
class PinLoginViewModel(
    private val appSchedulers: ConfigProvider,
    private val pinLogin: SessionClearer,
    private val getUserEmail: UserNameUseCase
) : UserEmailViewModel() {
    override fun scheduler() = appSchedulers

    override fun fetchUserEmail() {
        // Deferring means the name lookup starts only when the stream is subscribed.
        subscribeTo(deferObservable {
            getUserEmail.getUserName()
                .map { email: String -> UserEmailState.UserEmailSuccess(email) }
        }, null)
    }

    override fun updateEmail(email: String, pin: String) {
        // Emits Loading first, then either LoginSuccess once login completes or Failed carrying
        // the error, so the stream always finishes with one result state.
        subscribeTo(deferObservable {
            val param = LoginParam(email, pin)
            pinLogin.sessionRepository.loginWithPin(param.email, param.password)
                .andThen(SingleSource<UserEmailState> { observer -> observer.onSuccess(UserEmailState.LoginSuccess) })
                .onErrorReturn { error -> UserEmailState.Failed(error) }
                .toObservable()
                .startWith(UserEmailState.Loading)
        }, null)
    }
}
