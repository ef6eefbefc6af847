package app.auth2

import app.binding.usecase.BindingQueryUseCase
import app.binding.usecase.BindingRepositoryUseCase
import app.onboarding.ClearBindingPresenter
import app.onboarding.ClearBindingState
import contract.ConfigProvider
import io.reactivex.SingleSource

/**
 * Maps both use-case results onto ClearBindingState, and any error becomes ClearBindingError
 * instead of reaching the subscriber.
 */
class BindedAccountPresenter(
    private val appSchedulers: ConfigProvider,
    private val clearBindedAccount: BindingRepositoryUseCase,
    private val unbindBindedAccount: BindingQueryUseCase
) : ClearBindingPresenter() {

    override fun getScheduler(): ConfigProvider {
        return appSchedulers
    }

    /**
     * No Loading state is emitted first here, unlike onClearBindingRequested; on success the state
     * carries the unbinding flag that was passed in.
     */
    override fun setBindingEnabled(unbinding: Boolean) {
        subscribeTo(wrapRequest {
            clearBindedAccount.invoke()
                .andThen(SingleSource<ClearBindingState> { observer ->
                    observer.onSuccess(ClearBindingState.ClearBindingSuccess(unbinding))
                })
                .onErrorReturn { ClearBindingState.ClearBindingError }
                .toObservable()
        }, null)
    }

    override fun onClearBindingRequested() {
        subscribeTo(wrapRequest {
            unbindBindedAccount.invoke()
                .andThen(SingleSource<ClearBindingState> { observer ->
                    observer.onSuccess(ClearBindingState.UnbindSuccess)
                })
                .onErrorReturn { ClearBindingState.ClearBindingError }
                .toObservable()
                .startWith(ClearBindingState.ClearBindingLoading)
        }, null)
    }
}
