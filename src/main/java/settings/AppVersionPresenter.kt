/*
 * Wraps a loaded AppVersion in the settings success state. @JvmStatic exposes mapResult as a
 * static method of the nested AppVersionState class.
 */
package settings

import app.settingscheck.SettingsCheckState
import appversion.AppVersion

/** Mappings of the settings screen's app-version stream. */
object AppVersionPresenter {
    object AppVersionState {
        /** The app version as the settings success state (as settings.actions.CashierPresenter maps it). */
        @JvmStatic
        fun mapResult(appVersion: AppVersion): SettingsCheckState = SettingsCheckState.SuccessGetAppVersion(appVersion)
    }
}
