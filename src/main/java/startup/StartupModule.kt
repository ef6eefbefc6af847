/*
 * A provider that assembles the start screen's ViewModel on demand, pulling each dependency from
 * its own Provider.
 */
package startup

import accountpin.IsPinEnabledUseCase
import accountpin.UserDataUseCase
import android.content.Context
import androidx.lifecycle.ViewModel
import app.auth.SessionLogoutUseCase
import app.cashier.CashierSwitchGuard
import app.login.UserLoginHolder
import app.version.usecase.VersionChecker
import contract.ConfigProvider
import device2.DeviceInformationProvider
import javax.inject.Provider

/**
 * Builds the start screen's StartupViewModel from its nine providers, in its constructor's order.
 */
class StartupModule(
    val context: Provider<Context>,
    val deviceInformation: Provider<DeviceInformationProvider>,
    val switchGuard: Provider<CashierSwitchGuard>,
    val refreshToken: Provider<SessionLogoutUseCase>,
    val isPinEnabled: Provider<IsPinEnabledUseCase>,
    val userData: Provider<UserDataUseCase>,
    val schedulers: Provider<ConfigProvider>,
    val loginHolder: Provider<UserLoginHolder>,
    val versionChecker: Provider<VersionChecker>
) : Provider<ViewModel> {
    /**
     * Each call asks all nine providers again and returns a new StartupViewModel, so any sharing
     * of dependencies is up to the providers themselves. The field names are kept as they stand,
     * even where they differ from their types, such as refreshToken holding a SessionLogoutUseCase
     * and schedulers holding a ConfigProvider.
     */
    override fun get(): ViewModel = StartupViewModel(
        context.get(), deviceInformation.get(), switchGuard.get(), refreshToken.get(),
        isPinEnabled.get(), userData.get(), schedulers.get(), loginHolder.get(), versionChecker.get()
    )
}
