package settings.actions

import app.settingscheck.SettingsCheckState

/** A failed settings check as the settings screen's state. */
fun Throwable.toErrorState(): SettingsCheckState = SettingsCheckState.Error
