/*
 * Bundles unrelated callbacks behind one class: the constructor stores a type code, a target and
 * an argument, and each interface method casts target and argument to the types it needs. Only
 * apply reads type; execute and onItemClick ignore it, and accept always throws, so the caller
 * must pair a matching target and argument with the interface it hands the instance to.
 * onItemClick routes a tapped settings row to the screen for its menu action. For the app-version
 * row it chooses between a developer screen, a device-specific update and an in-app update.
 */
package app.cashier.actions

import transport.guard.SynchronizationGuard
import app.ui.common.BaseViewHolder

import app.cashier.actions.n

import android.content.Intent

import id.dana.food.baseutil.tracker.CallCenterProperty
import id.dana.food.cashier.intro.datasource.model.IntroContent
import id.dana.food.cashier.version.model.UpdateAvailability
import id.dana.food.cashierapp.changePassword.presentation.ChangePasswordActivity
import id.dana.food.cashierapp.danakeyboardactivation.presentation.DanaKeyboardActivationActivity
import id.dana.food.cashierapp.ralreRio.presentation.RalreRioListActivity
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import id.dana.food.cashierapp.easteregg.presentation.EasterEggActivity
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterSettingActivity
import id.dana.food.cashierapp.welrino.presentation.WelriNoActivity
import id.dana.food.cashierapp.pin.presentation.PinSetupActivity
import id.dana.food.cashierapp.pin.presentation.UpdatePinActivity
import id.dana.food.cashierapp.settings.enum_.SettingMenuAction
import id.dana.food.cashierapp.settings.presentation.SettingsActivity
import id.dana.food.cashierapp.zalmeTo.presentation.ZalmeToActivity
import id.dana.food.cashierapp.solretec.presentation.SolreTecActivity

import app.intro2.IntroRepositoryWrapper as IntroInteractor


import settings.SettingAdapter as SettingsAdapter
import app.settings.model.SettingModel as SettingItemUiModel

/**
 * Target and argument are untyped and cast only when a method runs, so a mismatched pair surfaces
 * as a ClassCastException at call time rather than at construction.
 */
class ActionDispatcher(
    val type: Int,
    val target: Any,
    val argument: Any,
) : SynchronizationGuard.CriticalSection, io.reactivex.functions.Function<Any, Any?>, BaseViewHolder.DismissListener, io.reactivex.functions.Consumer<Any> {

    /**
     * Type 1 saves intro content under the string key.
     */
    override fun apply(value: Any): Any? = when (this.type) {
        // The argument is the key and the value emitted upstream is the content, and the save
        // call's result becomes the mapped value. Any other type throws, so a wrong code fails on
        // the first emission.
        1 -> (this.target as IntroInteractor).introRepository.saveIntroContent(this.argument as String, value as IntroContent)
        // The item-list and SNAP payment-status branches of the merged class name classes that stand nowhere.
        else -> throw UnsupportedOperationException("type $type")
    }

    /**
     * The argument must be an Iterable and is passed whole to target's c.g. The method returns
     * null because this critical section produces no value.
     */
    override fun execute(): Any? {
        (target as n).c.g((argument as Iterable<*>))
        return null
    }

    override fun onItemClick(position: Int) {
        val settingsActivity = target as SettingsActivity
        val adapter = argument as SettingsAdapter
        // The item is read as nullable, so a position with no model, or a model with no menu
        // action, reaches the else branch and does nothing.
        val item = adapter.getItem(position) as SettingItemUiModel?

        when (item?.menuAction) {
            SettingMenuAction.CHANGE_PASSWORD -> settingsActivity.openScreen(ChangePasswordActivity::class.java)
            SettingMenuAction.SETUP_PIN -> settingsActivity.openScreen(PinSetupActivity::class.java)
            SettingMenuAction.UPDATE_PIN -> settingsActivity.openScreen(UpdatePinActivity::class.java)
            SettingMenuAction.CHANGE_DEFAULT_SHOP_ID -> settingsActivity.openScreen(RalreRioListActivity::class.java)
            SettingMenuAction.STORE_ID_LIST -> settingsActivity.openScreen(ZalmeToActivity::class.java)
            SettingMenuAction.USAGE_GUIDANCE -> settingsActivity.openScreen(SolreTecActivity::class.java)
            SettingMenuAction.HELP_CENTER -> {
                // Help center is started with an explicit Intent instead of openScreen because it
                // carries a HELP_CENTER_SOURCE extra taken from CallCenterProperty.SETTING_SOURCE.
                Intent(settingsActivity, HelpCenterSettingActivity::class.java)
                    .apply { putExtra("HELP_CENTER_SOURCE", CallCenterProperty.SETTING_SOURCE.invoke()) }
                    .also(settingsActivity::startActivity)
            }
            SettingMenuAction.DANA_KEYBOARD_ACTIVATION -> settingsActivity.openScreen(DanaKeyboardActivationActivity::class.java)
            SettingMenuAction.DEFAULT_AMOUNT -> settingsActivity.openScreen(DefaultAmountActivity::class.java)
            SettingMenuAction.APP_VERSION -> {
                // The tap is reported before devMenuUnlocked is read, so any change the activity
                // makes on this tap is seen by the check below.
                settingsActivity.onVersionTapped()

                // When unlocked, the developer screen opens and the flag is reset, so the next tap
                // goes back to the update path. Returning here skips every update check.
                if (settingsActivity.devMenuUnlocked) {
                    settingsActivity.openScreen(EasterEggActivity::class.java)
                    settingsActivity.devMenuUnlocked = false
                    return
                }

                // The device check's result is cast to Boolean, so a null or non-Boolean result
                // throws here.
                val isIngenicoDevice = settingsActivity.deviceInfo.isIngenicoDevice().d() as Boolean
                if (isIngenicoDevice ) {
                    // On this device type, any availability other than NOT_AVAILABLE starts the
                    // view model's update and ends the tap. Otherwise control falls through: the
                    // tap ends when the platform availability check returns nonzero or no update
                    // is available. Failing those, the in-app update starts with request code 1
                    // for IMMEDIATE and 0 for any other availability.
                    if ( (settingsActivity.updateAvailability != UpdateAvailability.NOT_AVAILABLE)) {
                        settingsActivity.getViewModel().startIngenicoUpdate()
                        return
                    }
                }

                // Play Store updates need Google Play services to be available
                if (l9.f_2.b.b(settingsActivity, l9.f_2.a) != 0 ||
                    ( (settingsActivity.updateAvailability == UpdateAvailability.NOT_AVAILABLE))
                ) return

                (settingsActivity.inAppUpdateManager).startUpdate(
                    requestCode = if ( (settingsActivity.updateAvailability == UpdateAvailability.IMMEDIATE)
                    ) { 1 } else { 0 }
                )
            }
            // Actions not listed here, including a null action, fall to the else branch and are
            // ignored.
            SettingMenuAction.OTC_CASHOUT -> settingsActivity.openScreen(WelriNoActivity::class.java)
            else -> Unit
        }
    }

    /**
     * No consumer behaviour exists here; every call throws, and the message includes the type
     * code.
     */
    override fun accept(item: Any) = throw UnsupportedOperationException("type $type")

}
