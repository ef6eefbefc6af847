/*
 * Bridges the repositories behind four use cases to DefaultAmountState values for the base
 * presenter. Each request wraps its stream in subscribeOnScheduler and passes it to subscribeTo,
 * with scheduler() supplying the injected ConfigProvider. The two reads map each emitted value to
 * a success state. The two writes pass their input through and turn the repository's result into
 * an observable of DefaultAmountState.
 */
package cashier.defaultamount.ui

import app.amount2.DefaultAmountFacade
import app.amount2.DefaultAmountGateway
import app.amount2.DefaultAmountManager
import app.amount2.DefaultAmountUseCase
import contract.ConfigProvider
import defaultamount.DefaultAmountPresenter
import defaultamount.DefaultAmountState

/**
 * Loads and stores the default amounts and whether they are enabled.
 * Failed loads fall back to an empty list or to disabled.
 */
class DefaultAmountPresenterImpl(
    private val getDefaultAmountUseCase: DefaultAmountUseCase,
    private val setDefaultAmountUseCase: DefaultAmountFacade,
    private val isDefaultAmountEnableUseCase: DefaultAmountGateway,
    private val setEnableDefaultAmountUseCase: DefaultAmountManager,
    private val appSchedulers: ConfigProvider,
) : DefaultAmountPresenter() {


    override fun scheduler(): ConfigProvider = appSchedulers

    override fun requestDefaultAmounts() {
        subscribeTo(subscribeOnScheduler {
            // Each emitted value is cast unchecked to List<String>. On an error, onErrorReturn
            // emits SuccessGetDefaultAmount(emptyList()) and then completes the stream, so later
            // updates are not received.
            getDefaultAmountUseCase.defaultAmountRepository.observeState()
                .map { defaultAmounts -> mapToDefaultAmounts(defaultAmounts as List<String>) }
                .onErrorReturn { error -> mapFetchError(error) }
        }, null)
    }

    override fun requestCheckDefaultAmount() {
        subscribeTo(subscribeOnScheduler {
            // Same pattern here: each value is cast to Boolean, and an error ends the stream with
            // SuccessCheckDefaultAmount(false).
            isDefaultAmountEnableUseCase.defaultAmountRepository.observeUpdates()
                .map { enabled -> mapEnabledValue(enabled as Boolean) }
                .onErrorReturn { error -> mapEnabledError(error) }
        }, null)
    }

    override fun showDefaultAmounts(defaultAmounts: List<String>) {
        subscribeTo(subscribeOnScheduler {
            // The entire list goes to save in a single call.
            setDefaultAmountUseCase.defaultAmountRepository.save(defaultAmounts)
                .toObservable<DefaultAmountState>()
        }, null)
    }

    override fun showDefaultAmountEnable(enable: Boolean) {
        subscribeTo(subscribeOnScheduler {
            // DefaultAmountCheckedListener calls this with each new switch state.
            setEnableDefaultAmountUseCase.defaultAmountRepository.load(enable)
                .toObservable<DefaultAmountState>()
        }, null)
    }

    private fun mapToDefaultAmounts(amounts: List<String>): DefaultAmountState {
        return DefaultAmountState.SuccessGetDefaultAmount(amounts)
    }

    private fun mapFetchError(error: Throwable): DefaultAmountState {
        return DefaultAmountState.SuccessGetDefaultAmount(emptyList())
    }

    private fun mapEnabledError(error: Throwable): DefaultAmountState {
        return DefaultAmountState.SuccessCheckDefaultAmount(false)
    }

    private fun mapEnabledValue(enabled: Boolean): DefaultAmountState {
        return DefaultAmountState.SuccessCheckDefaultAmount(enabled)
    }

}
