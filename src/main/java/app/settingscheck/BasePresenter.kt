/*
 * Abstract presenter for the settings screen. Subclasses supply the schedulers and every load,
 * logout and tracking action. This class supplies the transformers that turn each load's raw value
 * into its SettingsCheckState: a Boolean check becomes the matching success state carrying the
 * flag, the bound account becomes its phone and token, and the email becomes SuccessGetUserEmail.
 */
package app.settingscheck

import analytics.MixpanelEvent
import app.binding.BindedAccountData
import contract.ConfigProvider
import io.reactivex.ObservableTransformer
import schedulers.AppSchedulers
import viewmodel.SchedulerViewModel

/**
 * The settings screen's presenter contract: each load publishes its result as a SettingsCheckState
 * on liveData, on the schedulers the subclass gives through getAppSchedulers().
 */
abstract class BasePresenter : SchedulerViewModel<SettingsCheckState>() {
    abstract fun getAppSchedulers(): AppSchedulers

    /**
     * Routes the base class's scheduler lookup through getAppSchedulers, so a subclass names its
     * schedulers once; AppSchedulers is used where a ConfigProvider is expected.
     */
    override fun scheduler(): ConfigProvider = getAppSchedulers()

    abstract fun loadBindingState()
    abstract fun loadCashoutOtcState()
    abstract fun loadDefaultPaymentAmount()
    abstract fun loadMultipleStoreFeatures()
    abstract fun loadPaymentKeyboard()
    abstract fun loadPinEnabled()
    abstract fun loadUpdateAvailability()
    abstract fun loadSolreTec()
    abstract fun loadAppVersion()
    abstract fun loadBindedAccount()
    abstract fun loadUserEmail()
    abstract fun performLogout()
    abstract fun resetAnalytics()
    abstract fun trackLogoutFailed(builder: MixpanelEvent.MixpanelEventBuilder)
    abstract fun trackLogoutSuccess(builder: MixpanelEvent.MixpanelEventBuilder)
    abstract fun trackSettingOpen(builder: MixpanelEvent.MixpanelEventBuilder, source: String)

    /**
     * Each call builds a new transformer. It maps every item to one success state and leaves
     * errors and completion as they are, so failures reach the subscriber unmapped.
     */
    protected fun mapCheckBindingToViewState() =
        ObservableTransformer<Boolean, SettingsCheckState> { it.map { enable -> SettingsCheckState.SuccessCheckBinding(enable) } }

    protected fun mapMultipleStoreFeatureToViewState() =
        ObservableTransformer<Boolean, SettingsCheckState> { it.map { enable -> SettingsCheckState.SuccessCheckMultipleStore(enable) } }

    protected fun mapPaymentKeyboardInfoToViewState() =
        ObservableTransformer<Boolean, SettingsCheckState> { it.map { enable -> SettingsCheckState.SuccessCheckPaymentKeyboard(enable) } }

    protected fun mapSolreTecToViewState() =
        ObservableTransformer<Boolean, SettingsCheckState> { it.map { enable -> SettingsCheckState.SuccessCheckSolreTec(enable) } }

    protected fun mapBindedAccountToViewState() =
        ObservableTransformer<BindedAccountData, SettingsCheckState> {
            // The state carries the account's phone number and access token, in that order.
            it.map { account -> SettingsCheckState.SuccessGetBindedAccountData(account.phoneNumber, account.accessToken) }
        }

    protected fun mapGetUserEmailToViewState() =
        ObservableTransformer<String, SettingsCheckState> { it.map { email -> SettingsCheckState.SuccessGetUserEmail(email) } }
}
