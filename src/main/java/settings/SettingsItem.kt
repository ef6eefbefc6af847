package settings

/** One row of the settings list. */
typealias SettingsItem = app.settings.model.SettingModel
