/*
 * Runs two use cases and turns each result into a stream of ClearBindingState for the base
 * presenter's subscriber. Each call is chained with andThen, so a state is emitted only after the
 * use case finishes without error.
 */
package app.auth2

import app.binding.usecase.BindingQueryUseCase
import app.binding.usecase.BindingRepositoryUseCase
import app.onboarding.ClearBindingPresenter
import app.onboarding.ClearBindingState
import contract.ConfigProvider
import io.reactivex.SingleSource

/**
 * Maps both use-case results onto ClearBindingState, and any error becomes ClearBindingFailed
 * instead of reaching the subscriber.
 */
class BindedAccountPresenter(
    private val appSchedulers: ConfigProvider,
    private val clearBindedAccount: BindingRepositoryUseCase,
    private val unbindBindedAccount: BindingQueryUseCase
) : ClearBindingPresenter() {

    /**
     * Hands the injected ConfigProvider to the base class through its abstract scheduler property.
     */
    override val scheduler: ConfigProvider
        get() = appSchedulers

    /**
     * Emits one value and no Loading state first: ClearBindingSuccess carrying the flag, or
     * ClearBindingFailed.
     */
    override fun setBindingEnabled(unbinding: Boolean) {
        subscribeTo(subscribeOnScheduler {
            clearBindedAccount.invoke()
                .andThen(SingleSource<ClearBindingState> { observer ->
                    observer.onSuccess(ClearBindingState.ClearBindingSuccess(unbinding))
                })
                .onErrorReturn { ClearBindingState.ClearBindingFailed }
                .toObservable()
        }, null)
    }

    /**
     * startWith puts Loading ahead of the outcome, so the subscriber sees Loading then Idle, or
     * Loading then Failed.
     */
    override fun onClearBindingRequested() {
        subscribeTo(subscribeOnScheduler {
            unbindBindedAccount.invoke()
                .andThen(SingleSource<ClearBindingState> { observer ->
                    observer.onSuccess(ClearBindingState.ClearBindingIdle)
                })
                .onErrorReturn { ClearBindingState.ClearBindingFailed }
                .toObservable()
                .startWith(ClearBindingState.ClearBindingLoading)
        }, null)
    }
}
