/*
 * Presenter behind a settings screen: each load method takes a use case's reactive result and
 * turns it into a SettingsCheckState variant. It passes that stream to the base class's
 * subscribeTo through subscribeOnScheduler, so threading and delivery stay in BasePresenter. Where
 * errors are mapped inline, a failure becomes a fallback state such as false, NOT_AVAILABLE or
 * Error rather than an error signal. Logout emits Idle first, then Dismissed or Start. The
 * remaining methods reset and re-create the Mixpanel setup and send logout and setting-open events
 * through EventDispatch.
 */
package settings.actions

import android.content.Context
import app.binding.usecase.BoundAccountDataUseCase as GetBoundAccountDataUseCase
import accountpin.IsPinEnabledUseCase as IsPinEnableUseCase
import accountpin.UserNameUseCase
import analytics.MixpanelEvent
import analytics.MixpanelHelper
import analytics.MixpanelManager
import app.settingscheck.BasePresenter
import app.settingscheck.SettingsCheckState as ViewState
import app.tracking.EventDispatch as EventTracker
import app.tracking.TrackerConfig
import auth.LogoutUseCase
import device2.DeviceInformationProvider
import feature.CheckBindingFeatureUseCase
import feature.CheckDefaultPaymentAmountFeatureUseCase
import feature.CheckMultipleStoreFeatureUseCase
import feature.CheckPaymentKeyboardFeatureUseCase
import feature.CheckUsageGuidanceFeatureUseCase
import feature.IsCashoutOtcEnableUseCase
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import id.dana.food.baseutil.tracker.LogoutProperties
import id.dana.food.cashier.version.model.UpdateAvailability
import io.reactivex.SingleSource
import org.json.JSONObject
import schedulers.AppSchedulers
import tms.GetAppVersionTmsUseCase
import app.version.usecase.VersionChecker as CheckUpdateAvailabilityUseCase

/**
 * Each use case backs one load method; context and deviceInformationProvider are read only by
 * resetAnalytics.
 */
class CashierPresenter(
    private val context: Context,
    private val deviceInformationProvider: DeviceInformationProvider,
    private val isPaymentKeyboardEnable: CheckPaymentKeyboardFeatureUseCase,
    private val checkMultipleStoreFeatures: CheckMultipleStoreFeatureUseCase,
    private val checkSolreTecFeature: CheckUsageGuidanceFeatureUseCase,
    private val checkBindingFeature: CheckBindingFeatureUseCase,
    private val checkDefaultPaymentAmountFeature: CheckDefaultPaymentAmountFeatureUseCase,
    private val getBindedAccountData: GetBoundAccountDataUseCase,
    private val getUserEmail: UserNameUseCase,
    private val logout: LogoutUseCase,
    private val checkUpdateAvailability: CheckUpdateAvailabilityUseCase,
    private val getAppVersionTms: GetAppVersionTmsUseCase,
    private val isCashoutOtcEnable: IsCashoutOtcEnableUseCase,
    private val isPinEnabled: IsPinEnableUseCase,
    private val appSchedulers: AppSchedulers
) : BasePresenter() {

    /**
     * Gives the base class the injected schedulers instead of fixed ones.
     */
    override fun getAppSchedulers(): AppSchedulers = appSchedulers

    override fun loadBindingState() {
        subscribeTo(
            subscribeOnScheduler {
                // The shared transformer from the base class maps the binding check to a view
                // state, so this method only chooses the source.
                checkBindingFeature.invoke()
                    .compose(mapCheckBindingToViewState())
            },
            null
        )
    }

    override fun loadCashoutOtcState() {
        subscribeTo(
            subscribeOnScheduler {
                // A failed check is reported as the feature being off,
                // SuccessCashOutOtcFeature(false), so the screen always gets a value of the same
                // type.
                isCashoutOtcEnable.invoke()
                    .map<ViewState> { ViewState.SuccessCashOutOtcFeature(it) }
                    .onErrorReturn { ViewState.SuccessCashOutOtcFeature(false) }
            },
            null
        )
    }

    override fun loadDefaultPaymentAmount() {
        subscribeTo(
            subscribeOnScheduler {
                // As with the cash-out check, an error reads as false rather than reaching the
                // subscriber.
                checkDefaultPaymentAmountFeature.invoke()
                    .map<ViewState> { ViewState.SuccessCheckDefaultPaymentAmount(it) }
                    .onErrorReturn { ViewState.SuccessCheckDefaultPaymentAmount(false) }
            },
            null
        )
    }

    override fun loadMultipleStoreFeatures() {
        subscribeTo(
            subscribeOnScheduler {
                checkMultipleStoreFeatures.invoke()
                    .compose(mapMultipleStoreFeatureToViewState())
            },
            null
        )
    }

    override fun loadPaymentKeyboard() {
        subscribeTo(
            subscribeOnScheduler {
                isPaymentKeyboardEnable.invoke()
                    .compose(mapPaymentKeyboardInfoToViewState())
            },
            null
        )
    }

    override fun loadPinEnabled() {
        subscribeTo(
            subscribeOnScheduler {
                // This result is converted with toObservable before it is handed on, like the
                // logout stream; an error still becomes OnCheckPinEnabledFeature(false) first.
                isPinEnabled.invoke()
                    .map<ViewState> { ViewState.OnCheckPinEnabledFeature(it) }
                    .onErrorReturn { ViewState.OnCheckPinEnabledFeature(false) }
                    .toObservable()
            },
            null
        )
    }

    override fun loadUpdateAvailability() {
        subscribeTo(
            subscribeOnScheduler {
                // If the check fails, the screen sees NOT_AVAILABLE, the same as when no update
                // exists.
                checkUpdateAvailability.getUpdateAvailability()
                    .map<ViewState> { ViewState.SuccessCheckUpdateAvailability(it) }
                    .onErrorReturn { ViewState.SuccessCheckUpdateAvailability(UpdateAvailability.NOT_AVAILABLE) }
            },
            null
        )
    }

    override fun loadSolreTec() {
        subscribeTo(
            subscribeOnScheduler {
                checkSolreTecFeature.invoke()
                    .compose(mapSolreTecToViewState())
            },
            null
        )
    }

    override fun loadAppVersion() {
        subscribeTo(
            subscribeOnScheduler {
                // Unlike the feature checks, a failure here yields the generic ViewState.Error
                // instead of a typed fallback.
                getAppVersionTms.invoke()
                    .map<ViewState> { ViewState.SuccessGetAppVersion(it) }
                    .onErrorReturn { ViewState.Error }
            },
            null
        )
    }

    override fun loadBindedAccount() {
        subscribeTo(
            subscribeOnScheduler {
                // Mapping to view state is left to the base-class transformer, as with binding and
                // store checks.
                getBindedAccountData.getBoundAccountData()
                    .compose(mapBindedAccountToViewState())
            },
            null
        )
    }

    override fun loadUserEmail() {
        subscribeTo(
            subscribeOnScheduler {
                getUserEmail.getUserName()
                    .compose(mapGetUserEmailToViewState())
            },
            null
        )
    }

    override fun performLogout() {
        subscribeTo(
            subscribeOnScheduler {
                // Order of emissions: Idle at subscription, then Dismissed only after logout
                // completes, because andThen subscribes to the SingleSource after completion; if
                // logout errors, onErrorReturn emits Start instead, so the subscriber sees Idle
                // then Start.
                logout.invoke()
                    .andThen(SingleSource<ViewState> { observer ->
                        observer.onSuccess(ViewState.Dismissed)
                    })
                    .onErrorReturn { ViewState.Start }
                    .toObservable()
                    .startWith(ViewState.Idle)
            },
            null
        )
    }

    // Clears the current analytics identity, then sets tracking up again with fresh device data.
    override fun resetAnalytics() {
        // A default-built config is enough here because it is used only to reset the current
        // identity.
        val trackerConfig = TrackerConfig.Builder().build()
        MixpanelManager(trackerConfig, deviceInformationProvider).reset()
        // orEmpty turns a null utdid or distinct id into an empty string, so the builder never
        // gets null for these.
        val newTrackerConfig = TrackerConfig.Builder()
            .context(context)
            .utdid(deviceInformationProvider.getUtdid().orEmpty())
            .distinctId(MixpanelHelper.getDistinctId().orEmpty())
            .superProperties(MixpanelHelper.getSuperProperties())
            .build()
        // Init runs after reset, so tracking starts again from the cleared identity with the new
        // config.
        MixpanelManager(newTrackerConfig, deviceInformationProvider).init()
    }

    override fun trackLogoutFailed(builder: MixpanelEvent.MixpanelEventBuilder) {
        // The failure event uses the same LOGOUT name as the success event and differs only in its
        // properties.
        EventTracker.dispatchAll(
            builder
                .setName(EventKey.LOGOUT.invoke())
                .properties(
                    JSONObject().apply {
                        put(EventProperty.SUCCESS.invoke(), false)
                        // A fixed fail reason is sent, not one taken from the actual error, since
                        // no error is passed in.
                        put(EventProperty.FAIL_REASON.invoke(), LogoutProperties.LOGOUT_FAIL_REASON.invoke())
                    }
                )
                .build()
        )
    }

    override fun trackLogoutSuccess(builder: MixpanelEvent.MixpanelEventBuilder) {
        EventTracker.dispatchAll(
            builder
                .setName(EventKey.LOGOUT.invoke())
                .properties(
                    JSONObject().apply {
                        // Only the success flag is set; no fail-reason key is added on success.
                        put(EventProperty.SUCCESS.invoke(), true)
                    }
                )
                .build()
        )
    }

    override fun trackSettingOpen(builder: MixpanelEvent.MixpanelEventBuilder, source: String) {
        EventTracker.dispatchAll(
            builder
                .setName(EventKey.SETTING_OPEN.invoke())
                .properties(
                    JSONObject().apply {
                        // The caller's source string is stored as given, with no checking or
                        // mapping.
                        put(EventProperty.SOURCE.invoke(), source)
                    }
                )
                .build()
        )
    }
}
