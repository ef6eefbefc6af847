/*
 * Defines a closed set of states that a settings check can be in, so a when over
 * SettingsCheckState can be exhaustive without an else branch. Four singleton objects carry no
 * data, while each data class carries the one result its check produced.
 */
package app.settingscheck

import appversion.AppVersion
import id.dana.food.cashier.version.model.UpdateAvailability

/**
 * List states of Settings Check
 */
sealed class SettingsCheckState {
    /**
     * Singleton states have no fields, so every reference is the same instance and can be compared
     * by identity.
     */
    object Idle : SettingsCheckState()

    object Dismissed : SettingsCheckState()

    object Start : SettingsCheckState()

    object Error : SettingsCheckState()

    data class SuccessCheckSolreTec(val enable: Boolean) : SettingsCheckState()

    data class SuccessGetUserEmail(val email: String) : SettingsCheckState()

    /**
     * Carries two strings together, so a consumer receives both values in one state.
     */
    data class SuccessGetBindedAccountData(val phoneNumber: String, val accessToken: String) :
        SettingsCheckState()

    data class OnCheckPinEnabledFeature(val enable: Boolean) : SettingsCheckState()

    data class SuccessCheckDefaultPaymentAmount(val enable: Boolean) : SettingsCheckState()

    data class SuccessCashOutOtcFeature(val enable: Boolean) : SettingsCheckState()

    data class SuccessCheckUpdateAvailability(val updateAvailability: UpdateAvailability) : SettingsCheckState()

    data class SuccessGetAppVersion(val appVersion: AppVersion) : SettingsCheckState()

    data class SuccessCheckBinding(val enable: Boolean) : SettingsCheckState()

    data class SuccessCheckMultipleStore(val enable: Boolean) : SettingsCheckState()

    data class SuccessCheckPaymentKeyboard(val enable: Boolean) : SettingsCheckState()

}
