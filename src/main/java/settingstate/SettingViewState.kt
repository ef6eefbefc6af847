package settingstate

/** The setting screen's states. */
sealed class SettingViewState {
    /** A setting's switch was changed to enabled. */
    data class ToggleUpdated(val enabled: Boolean) : SettingViewState()
}
