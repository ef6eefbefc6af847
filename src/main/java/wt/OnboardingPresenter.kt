/*
 * ViewModel that loads the support email and exposes each load step as UI state.
 */
package wt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import config.ConfigHolder
import device2.ConfigProvider
import id.dana.food.danafooddata.amcs.datasource.model.CsContactResult
import io.reactivex.schedulers.Schedulers
import uistate.StateViewModel
import uistate.UiState

/**
 * The onboarding screen's presenter: refresh loads the customer-service contact from the remote
 * configuration (its primary source, the support contact with the bundled default as fallback) and
 * publishes Loading, then Success with the contact email or Failed with the error message.
 */
class OnboardingPresenter(
    private val configHolder: ConfigHolder,
    val deviceInfo: ConfigProvider
) : StateViewModel() {

    /**
     * Stays private and mutable; observers get it read-only through getStateLiveData.
     */
    private val state = MutableLiveData<UiState>()

    override fun getStateLiveData(): LiveData<UiState> = state

    override fun refresh() {
        // Loading is posted before the subscription starts, so observers see it first.
        state.postValue(UiState.Loading)
        addDisposable {
            // The source's value is cast to CsContactResult, and any other type fails the cast and
            // ends in Failed. A null error message becomes an empty string. Results arrive on an
            // io thread, and postValue hands them to the main thread.
            configHolder.configRepository.getPrimarySource()
                .map { (it as CsContactResult).email }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { state.postValue(UiState.Success(it)) },
                    { state.postValue(UiState.Failed(it.message.orEmpty())) }
                )
        }
    }
}
