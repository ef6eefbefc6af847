package app.resetpassword

import account3.UserRepositoryHolder
import contract.ConfigProvider
import io.reactivex.SingleSource
import paymentstate.StateHolder
import paymentstate.PaymentState as ViewState

class ResetPasswordPresenter(
    private val resetPassword: UserRepositoryHolder,
    private val appSchedulers: ConfigProvider
) : StateHolder() {
    override val scheduler get() = appSchedulers
    
    override fun onSelected(email: String) {
        subscribeTo(
            subscribeOnScheduler {
                // Emits Pending (loading) first, then Success once the reset completes, or Failed on any
                // error, so the stream never terminates with an error.
                resetPassword.userRepository.getCredential(email)
                    .andThen(SingleSource<ViewState> { observer -> observer.onSuccess(ViewState.Success) })
                    .onErrorReturn { ViewState.Failed }
                    .toObservable()
                    .startWith(ViewState.Pending)
            },
            null
        )
    }
}
