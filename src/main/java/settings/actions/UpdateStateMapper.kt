/*
 * Wraps an UpdateAvailability in the settings success state. @JvmStatic lets Java callers use
 * toState as a static method.
 */
package settings.actions

import app.settingscheck.SettingsCheckState
import id.dana.food.cashier.version.model.UpdateAvailability

/** Wraps an update check's answer as the settings screen's state. */
object UpdateStateMapper {
    @JvmStatic
    fun toState(updateAvailability: UpdateAvailability): SettingsCheckState =
        SettingsCheckState.SuccessCheckUpdateAvailability(updateAvailability)
}
