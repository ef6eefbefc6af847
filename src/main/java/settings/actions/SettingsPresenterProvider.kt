/*
 * Builds a new CashierPresenter on every get(), taking each of the fifteen dependencies from its
 * provider at that moment. Arguments are passed by position, so the list here must follow the
 * presenter constructor's parameter order. Providers that build new objects therefore build them
 * again for every presenter. The logout and checkUpdateAvailability providers are untyped and are
 * cast to LogoutUseCase and VersionChecker. A binding of another type fails with a
 * ClassCastException only when a presenter is built, not when the graph is assembled.
 */
package settings.actions

import accountpin.IsPinEnabledUseCase
import accountpin.UserNameUseCase
import android.content.Context
import androidx.lifecycle.ViewModel
import app.binding.usecase.BoundAccountDataUseCase
import app.version.usecase.VersionChecker
import auth.LogoutUseCase
import contract.ConfigProvider
import device2.DeviceInformationProvider
import feature.CheckBindingFeatureUseCase
import feature.CheckDefaultPaymentAmountFeatureUseCase
import feature.CheckMultipleStoreFeatureUseCase
import feature.CheckPaymentKeyboardFeatureUseCase
import feature.CheckUsageGuidanceFeatureUseCase
import feature.IsCashoutOtcEnableUseCase
import javax.inject.Provider
import tms.GetAppVersionTmsUseCase

/**
 * The settings screen's presenter binding: a new CashierPresenter per call, each dependency from
 * the provider in the same position (the two PIN factories hand out untyped values).
 */
class SettingsPresenterProvider(
    private val context: Provider<Context>,
    private val deviceInformationProvider: Provider<DeviceInformationProvider>,
    private val isPaymentKeyboardEnable: Provider<CheckPaymentKeyboardFeatureUseCase>,
    private val checkMultipleStoreFeatures: Provider<CheckMultipleStoreFeatureUseCase>,
    private val checkSolreTecFeature: Provider<CheckUsageGuidanceFeatureUseCase>,
    private val checkBindingFeature: Provider<CheckBindingFeatureUseCase>,
    private val checkDefaultPaymentAmountFeature: Provider<CheckDefaultPaymentAmountFeatureUseCase>,
    private val getBindedAccountData: Provider<BoundAccountDataUseCase>,
    private val getUserEmail: Provider<UserNameUseCase>,
    private val logout: Provider<*>,
    private val checkUpdateAvailability: Provider<*>,
    private val getAppVersionTms: Provider<GetAppVersionTmsUseCase>,
    private val isCashoutOtcEnable: Provider<IsCashoutOtcEnableUseCase>,
    private val isPinEnabled: Provider<IsPinEnabledUseCase>,
    private val appSchedulers: Provider<ConfigProvider>,
) : Provider<ViewModel> {
    /**
     * Every provider's get() runs here, in argument order, once per presenter. The two casts are
     * the only type checks the untyped providers receive.
     */
    override fun get(): ViewModel = CashierPresenter(
        context.get(),
        deviceInformationProvider.get(),
        isPaymentKeyboardEnable.get(),
        checkMultipleStoreFeatures.get(),
        checkSolreTecFeature.get(),
        checkBindingFeature.get(),
        checkDefaultPaymentAmountFeature.get(),
        getBindedAccountData.get(),
        getUserEmail.get(),
        logout.get() as LogoutUseCase,
        checkUpdateAvailability.get() as VersionChecker,
        getAppVersionTms.get(),
        isCashoutOtcEnable.get(),
        isPinEnabled.get(),
        appSchedulers.get(),
    )
}
