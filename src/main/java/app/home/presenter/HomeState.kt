/*
 * Closed set of states the home screen can be in, so a when over HomeState can be exhaustive
 * without an else branch. Objects are single shared instances compared by identity. Data classes
 * carry a result or an error and compare by value, so two emissions with equal payloads are equal.
 */
package app.home.presenter

import app.feature.HomePageFeature
import appversion.AppVersion
import id.dana.food.cashier.version.model.UpdateAvailability

sealed class HomeState {
    object Empty : HomeState()
    object Loading : HomeState()
    data class Failed(val cause: Throwable) : HomeState()
    object Started : HomeState()
    object Dismissed : HomeState()
    /**
     * The Boolean payloads let one type signal both showing and hiding.
     */
    data class ShowPinSuggestion(val show: Boolean) : HomeState()
    data class ShowUserEducation(val show: Boolean) : HomeState()
    data class CashOutOnBoardingAppear(val appear: Boolean) : HomeState()
    data class SuccessCheckHomePageFeatures(val homePageFeature: HomePageFeature) : HomeState()
    data class SuccessRefreshPaymentFeatures(
        val paymentDynamicQrEnabled: Boolean,
        val paymentStaticQrEnabled: Boolean,
        val zenbeVexEnabled: Boolean,
        val paymentLinkEnabled: Boolean,
    ) : HomeState()
    /**
     * storeIds and internalShopId may be null, so readers must handle their absence.
     */
    data class Success(
        val merchantName: String,
        val merchantId: String,
        val storeIds: List<String>?,
        val internalShopId: String?,
        val firebaseReportStatus: Boolean,
    ) : HomeState()
    data class SuccessGetAppVersion(val appVersion: AppVersion) : HomeState()
    data class SuccessCheckUpdateAvailability(val updateAvailability: UpdateAvailability) : HomeState()
    // The states HomePresenter publishes around its loads and fire-and-forget calls.
    object LoadingCheckHomePageFeatures : HomeState()
    object FailedGetAppVersion : HomeState()
    object HeartBeatSuccess : HomeState()
    data class HeartBeatError(val cause: Throwable) : HomeState()
}
