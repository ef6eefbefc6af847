/*
 * Drives app startup through three actions, each mapping a reactive source to CheckUpdateState on
 * the provided schedulers. load aligns Mixpanel opt-in with a remote switch, refresh checks for an
 * app update, and dismiss refreshes the session and then configures tracking from user data before
 * passing the resulting state on. A failed switch check, update check or user data fetch falls
 * back to a default, and a failed token refresh is routed to SessionRefreshAction.
 */
package startup

import accountpin.IsPinEnabledUseCase
import accountpin.UserDataUseCase
import analytics.AliasManager
import analytics.MixpanelHelper
import android.content.Context
import app.auth.SessionLogoutUseCase
import app.cashier.CashierSwitchGuard
import app.login.UserLoginHolder
import app.version.usecase.VersionChecker
import cashier.update.CheckUpdateIntent
import cashier.update.CheckUpdateState
import contract.ConfigProvider
import device2.DeviceInformationProvider
import id.dana.food.cashier.version.model.UpdateAvailability
import io.reactivex.Single
import app.network.error.SessionExpiredException
import app.tracking.TrackerConfig
import app.userdata.UserData

class StartupViewModel(
    private val context: Context,
    private val deviceInformationProvider: DeviceInformationProvider,
    private val checkMixpanelFeature: CashierSwitchGuard,
    private val refreshToken: SessionLogoutUseCase,
    private val isPinEnabled: IsPinEnabledUseCase,
    private val getUserData: UserDataUseCase,
    private val appSchedulers: ConfigProvider,
    private val loginLogoutSubject: UserLoginHolder,
    private val checkUpdateAvailability: VersionChecker
) : CheckUpdateIntent() {

    override fun scheduler(): ConfigProvider {
        return appSchedulers
    }

    /**
     * Every switch value maps to Unavailable, so the real work is the side effect. An error from
     * the switch counts as disabled.
     */
    override fun load() {
        subscribeTo(subscribeOnScheduler {
            checkMixpanelFeature()
                .onErrorReturnItem(false)
                .doOnNext { enabled ->
                    if (enabled) {
                        val mixpanel = MixpanelHelper.getMixpanel()
                        // Opt in only when currently opted out, passing the logged-in user id,
                        // which may be null. A null Mixpanel instance is left untouched in both
                        // branches.
                        if (mixpanel != null && mixpanel.hasOptedOutTracking()) {
                            mixpanel.optInTracking(loginLogoutSubject.loginSubject.value?.userId)
                        }
                    } else {
                        val mixpanel = MixpanelHelper.getMixpanel()
                        if (mixpanel != null && !mixpanel.hasOptedOutTracking()) {
                            mixpanel.optOutTracking()
                        }
                    }
                }
                .map { CheckUpdateState.Unavailable }
        }, null)

    }

    /**
     * A failed check is wrapped as a success carrying NOT_AVAILABLE, so to the view it looks like
     * no update.
     */
    override fun refresh() {
        subscribeTo(subscribeOnScheduler {
            checkUpdateAvailability.getUpdateAvailability()
                .map<CheckUpdateState> { CheckUpdateState.SuccessCheckUpdateAvailability(it) }
                .onErrorReturn { CheckUpdateState.SuccessCheckUpdateAvailability(UpdateAvailability.NOT_AVAILABLE) }
        }, null)
    }

    /**
     * In the first stage, the refresh yields TokenRefreshed, or PinRequired or LoginRequired on
     * failure. The second lambda receives that state as viewState and re-emits it unchanged after
     * the user data step.
     */
    override fun dismiss() {
        subscribeTo(subscribeOnScheduler {
            refreshToken()
                .andThen(Single.just<CheckUpdateState>(CheckUpdateState.TokenRefreshed))
                .onErrorResumeNext { error: Throwable -> SessionRefreshAction.handleRefreshError(this, error) }
                .toObservable()
        }, { viewState ->
            subscribeTo(subscribeOnScheduler {
                // A failed fetch falls back to a default UserData(), so tracking is still
                // configured.
                getUserData()
                    .onErrorReturnItem(UserData())
                    .map {
                        loginLogoutSubject.updateUserId(it.id)
                        with(TrackerConfig.Builder()) {
                            setContext(context.applicationContext)
                            utdid = deviceInformationProvider.getUtdid().orEmpty()
                            debugMode = MixpanelHelper.isAliasExists()
                            // channel and merchantId are set only when non-empty. Otherwise the
                            // builder keeps its own values.
                            if (it.id.isNotEmpty()) {
                                channel = it.id
                            }
                            if (it.merchantId.isNotEmpty()) {
                                merchantId = it.merchantId
                            }
                            it.shopData?.let {
                                // For example, a shop list of 12 and 34 becomes shopId "12,34".
                                shopId = it.shopList.joinToString(",")
                            }
                            build()
                        }.apply {
                            // AliasManager is initialized with the built config only for its side
                            // effect. The map still returns viewState.
                            AliasManager(this, deviceInformationProvider).initialize()
                        }
                        viewState
                    }
            }, null)
        })
    }

    /** A failed token refresh turned into where the user goes next. */
    object SessionRefreshAction {
        /**
         * An error raised by isPinEnabled itself is not caught here and passes on to the dismiss
         * subscriber.
         */
        @JvmStatic
        fun handleRefreshError(viewModel: StartupViewModel, error: Throwable): Single<CheckUpdateState> =
            // Only an expired session may continue with PIN login, and only when a PIN is set.
            if (error !is SessionExpiredException) {
                Single.just<CheckUpdateState>(CheckUpdateState.LoginRequired)
            } else {
                viewModel.isPinEnabled().map<CheckUpdateState> { enabled ->
                    if (enabled) CheckUpdateState.PinRequired else CheckUpdateState.LoginRequired
                }
            }
    }
}
