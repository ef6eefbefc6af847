/*
 * Presents the home screen by turning use-case results into HomeState values. Most public methods
 * wrap one use-case stream in subscribeOnScheduler and pass it to subscribeTo with null as the
 * second argument. Most of these streams turn errors into fallback states with onErrorReturn or
 * onErrorReturnItem; postponePinCreation and sendDeviceToken emit no state and leave errors to
 * subscribeTo. loadHomePageInfo zips three sources into one HomePageInfoModel, and three private
 * transformers map feature and info models to states. clearShopData, saveCurrentShop and
 * trackHomePageOpen run directly on the caller's thread, outside subscribeTo.
 */
package app.home.presenter

import android.location.Location

import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import id.dana.food.cashier.version.model.UpdateAvailability

import io.reactivex.ObservableTransformer
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction

import org.json.JSONObject

import app.account.usecase.AccountMerchantUseCase
import accountpin.AccountRepositoryHolder
import accountpin.PinAccountHolder
import accountpin.PinUseCases
import analytics.MixpanelEvent
import app.cashier.CashierFeatureChecks
import app.cashier.CashierSwitchLoader
import contract.ConfigProvider
import app.devicereport2.DeviceReportParam
import app.feature.HomePageFeature
import app.feature.PaymentFeature
import heartbeat.SendHeartBeat
import heartbeat.TmsRepositoryHolder
import app.help.HelpFeatureUseCase
import homepage.HomePageInfoModel
import app.intro2.IntroAccountArgs
import app.merchant.model.MerchantData
import notifications.NotificationHolder
import notifications.NotificationHolderSecondary
import shop2.ShopInfoHolder
import shop2.ShopInfoWrapper
import app.shop3.ShopInfo
import app.tracking.EventDispatch as MerchantTrackerDispatcher
import app.version.usecase.VersionChecker

/**
 * Holds one use case per home-screen action, plus the inherited appSchedulers, whose
 * getSessionStore scheduler loadHomePageInfo uses for its side sources.
 */
class HomePresenter(
    private val getMerchantData: AccountMerchantUseCase,
    private val getInternalShopIds: AccountRepositoryHolder,
    private val getDeviceReportStatus: NotificationHolder,
    private val sendDeviceToken: NotificationHolderSecondary,
    private val checkHomePageFeaturesVisibility: CashierFeatureChecks,
    private val saveCurrentShopUseCase: ShopInfoWrapper,
    private val checkPaymentFeatures: CashierSwitchLoader,
    private val clearShopData: ShopInfoHolder,
    private val showUserEducation: HelpFeatureUseCase,
    private val checkCashOutOnBoarding: IntroAccountArgs,
    private val getAppVersionTms: TmsRepositoryHolder,
    private val checkUpdateAvailability: VersionChecker,
    private val sendHeartBeat: SendHeartBeat,
    private val postponePinCreation: PinAccountHolder,
    private val checkForPinSuggestion: PinUseCases,
    override val appSchedulers: ConfigProvider
) : BaseHomePresenter() {

    override fun checkCashOutOnBoarding() {
        subscribeTo(
            subscribeOnScheduler {
                // A failed check emits CashOutOnBoardingAppear(false) rather than an error.
                checkCashOutOnBoarding.invoke()
                    .map<HomeState> { HomeState.CashOutOnBoardingAppear(it) }
                    .onErrorReturnItem(HomeState.CashOutOnBoardingAppear(false))
            },
            null
        )
    }

    override fun checkPinSuggestion() {
        subscribeTo(
            subscribeOnScheduler {
                // The stream is converted with toObservable only after mapping and error fallback,
                // so the fallback ShowPinSuggestion(false) is what arrives on failure.
                checkForPinSuggestion.invoke()
                    .map<HomeState> { HomeState.ShowPinSuggestion(it) }
                    .onErrorReturn { HomeState.ShowPinSuggestion(false) }
                    .toObservable()
            },
            null
        )
    }

    override fun checkHomePageFeatures() {
        subscribeTo(
            subscribeOnScheduler {
                // startWith puts LoadingCheckHomePageFeatures first, so the view always sees the
                // loading state and then one success state; on error that success carries a
                // default HomePageFeature().
                checkHomePageFeaturesVisibility.invoke()
                    .compose(mapHomePageFeaturesToViewState())
                    .onErrorReturnItem(HomeState.SuccessCheckHomePageFeatures(HomePageFeature()))
                    .startWith(HomeState.LoadingCheckHomePageFeatures)
            },
            null
        )
    }

    override fun loadHomePageInfo() {
        subscribeTo(
            subscribeOnScheduler {
                // Each source has its own fallback (empty MerchantData, empty list, false), so one
                // failing source does not cancel the zip. Only the first internal shop id is kept,
                // for example ["A","B"] gives "A" and an empty list gives "". The false passed to
                // HomePageInfoModel is only a placeholder that the second zip replaces with the
                // report status via copy.
                getMerchantData.invoke()
                    .onErrorReturnItem(MerchantData())
                    .zipWith(
                        getInternalShopIds.invoke()
                            .subscribeOn(appSchedulers.getSessionStore())
                            .onErrorReturnItem(emptyList()),
                        BiFunction<MerchantData, List<String>, HomePageInfoModel> { merchantData, shopResult ->
                            HomePageInfoModel(merchantData, shopResult.firstOrNull() ?: "", false)
                        }
                    )
                    .zipWith(
                        getDeviceReportStatus.invoke()
                            .subscribeOn(appSchedulers.getSessionStore())
                            .onErrorReturnItem(false),
                        BiFunction<HomePageInfoModel, Boolean, HomePageInfoModel> { homePageInfoModel, firebaseReportStatus ->
                            homePageInfoModel.copy(firebaseReportStatus = firebaseReportStatus)
                        }
                    )
                    .compose(mapHomeInfoDataToViewState())
            },
            null
        )
    }

    override fun checkUpdateAvailability() {
        subscribeTo(
            subscribeOnScheduler {
                // When the check fails, the state reports UpdateAvailability.NOT_AVAILABLE, so the
                // view treats an error as no update.
                checkUpdateAvailability.invoke()
                    .map<HomeState> { HomeState.SuccessCheckUpdateAvailability(it) }
                    .onErrorReturn {
                        HomeState.SuccessCheckUpdateAvailability(UpdateAvailability.NOT_AVAILABLE)
                    }
            },
            null
        )
    }

    override fun clearShopData() {
        // Called directly rather than through subscribeTo, so it runs on the caller's thread.
        clearShopData.invoke()
    }

    override fun getAppVersion() {
        subscribeTo(
            subscribeOnScheduler {
                // Unlike most methods here, failure gets its own state, FailedGetAppVersion,
                // instead of a default value.
                getAppVersionTms.invoke()
                    .map<HomeState> { HomeState.SuccessGetAppVersion(it) }
                    .onErrorReturn { HomeState.FailedGetAppVersion }
            },
            null
        )
    }

    override fun postponePinCreation() {
        subscribeTo(
            subscribeOnScheduler {
                // The completion is widened to Observable<HomeState> so it can share the state
                // plumbing. It emits no state of its own, and any error is left to subscribeTo's
                // handling.
                postponePinCreation.invoke()
                    .toObservable<HomeState>()
            },
            null
        )
    }

    override fun checkPaymentFeatures() {
        subscribeTo(
            subscribeOnScheduler {
                // The default PaymentFeature() is applied before the transformer, so a failure
                // still yields SuccessRefreshPaymentFeatures built from the default flags.
                checkPaymentFeatures.invoke()
                    .onErrorReturnItem(PaymentFeature())
                    .compose(mapPaymentFeaturesToViewState())
            },
            null
        )
    }

    override fun saveCurrentShop(currentShopData: ShopInfo) {
        // Runs synchronously on the caller's thread, outside subscribeTo.
        saveCurrentShopUseCase.invoke(currentShopData)
    }

    override fun sendDeviceToken(internalShopId: String, connectionType: String, appVersion: String) {
        // internalShopId is passed by position, and appVersion and connectionType by name.
        val deviceReportParam = DeviceReportParam(internalShopId, appVersion = appVersion, connectionType = connectionType)
        subscribeTo(
            subscribeOnScheduler {
                // No state is emitted, and errors are left to subscribeTo.
                sendDeviceToken.invoke(deviceReportParam)
                    .toObservable<HomeState>()
            },
            null
        )
    }

    override fun sendHeartBeat(location: Location, appVersion: String, networkType: String) {
        // Coordinates are sent as strings from Double.toString, for example -6.2 becomes "-6.2".
        val params = SendHeartBeat.Params(
            location.latitude.toString(),
            location.longitude.toString(),
            appVersion,
            networkType
        )
        // The success state is produced only after the heartbeat call finishes without error. A
        // failure becomes HeartBeatError, which carries the throwable so the view can inspect it.
        subscribeTo(
            subscribeOnScheduler {
                // Emits a success state once the heartbeat completes
                sendHeartBeat.invoke(params)
                    .andThen(SingleSource<HomeState> { observer ->
                        observer.onSuccess(HomeState.HeartBeatSuccess)
                    })
                    .onErrorReturn { HomeState.HeartBeatError(it) }
                    .toObservable()
            },
            null
        )
    }

    override fun checkUserEducation() {
        subscribeTo(
            subscribeOnScheduler {
                // The result is converted to an Observable first so that it matches the stream
                // type subscribeOnScheduler expects. On failure the education is not shown.
                showUserEducation.invoke()
                    .toObservable()
                    .map<HomeState> { HomeState.ShowUserEducation(it) }
                    .onErrorReturn { HomeState.ShowUserEducation(false) }
            },
            null
        )
    }

    /**
     * Builds one event named by HOME_PAGE_OPEN with a single merchant-name property and dispatches
     * it synchronously, with no scheduler involved.
     */
    override fun trackHomePageOpen(builder: MixpanelEvent.MixpanelEventBuilder, merchantName: String) {
        MerchantTrackerDispatcher.dispatchAll(
            builder.setName(EventKey.HOME_PAGE_OPEN.invoke())
                .setProperties(
                    JSONObject().apply {
                        put(EventProperty.MERCHANT_NAME.invoke(), merchantName)
                    }
                )
                .build()
        )
    }

    /**
     * Wraps each HomePageFeature unchanged in SuccessCheckHomePageFeatures; the lambda parameter
     * is a feature stream despite its name.
     */
    private fun mapHomePageFeaturesToViewState() =
        ObservableTransformer<HomePageFeature, HomeState> { merchantData ->
            merchantData.map<HomeState> { HomeState.SuccessCheckHomePageFeatures(it) }
        }

    /**
     * Adds HomeState.Loading in front of the mapped values, which is how loadHomePageInfo emits
     * its loading state.
     */
    private fun mapHomeInfoDataToViewState() =
        ObservableTransformer<HomePageInfoModel, HomeState> { merchantData ->
            merchantData.map<HomeState> {
                // Flattens the merchant name, id and store ids together with the chosen internal
                // shop id and the report flag into one Success state.
                HomeState.Success(it.merchantData.merchantName, it.merchantData.merchantId, it.merchantData.storeIds, it.internalShopId, it.firebaseReportStatus)
            }
                .startWith(HomeState.Loading)
        }

    private fun mapPaymentFeaturesToViewState() =
        ObservableTransformer<PaymentFeature, HomeState> { merchantData ->
            merchantData.map<HomeState> {
                // Copies the four payment flags in this order: dynamic QR, static QR, zenbeVex and
                // payment link.
                HomeState.SuccessRefreshPaymentFeatures(it.paymentDynamicQrEnabled, it.paymentStaticQrEnabled, it.zenbeVexEnabled, it.paymentLinkEnabled)
            }
        }
}
