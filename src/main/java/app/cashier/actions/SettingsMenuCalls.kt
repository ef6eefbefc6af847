/*
 * Members the settings menu dispatch calls: the entry's action, the screen's component and view
 * model, a blocking read of a Single, and the start of the terminal update.
 */
package app.cashier.actions

import app.settings.model.SettingModel
import app.settingscheck.BasePresenter
import device2.ConfigProvider
import id.dana.food.cashierapp.settings.enum_.SettingMenuAction
import id.dana.food.cashierapp.settings.presentation.SettingsActivity
import io.reactivex.Single

/** The menu entry's action, which routes a tap on it. */
internal val SettingModel.menuAction: SettingMenuAction?
    get() = action

/** The settings screen's device information (its injected component). */
internal val SettingsActivity.deviceInfo: ConfigProvider
    get() = component

/**
 * Returns the activity's viewModel, typed as the settings presenter.
 */
internal fun SettingsActivity.getViewModel(): BasePresenter = viewModel

/** Waits for the single's value (blockingGet). */
internal fun <T> Single<T>.d(): T = blockingGet()

/**
 * The terminal's own update: the settings presenter loads the app version from the terminal
 * management service, and the screen then downloads and installs that APK.
 */
internal fun BasePresenter.startIngenicoUpdate() = loadAppVersion()
