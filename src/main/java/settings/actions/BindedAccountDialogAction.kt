/*
 * Shows a BindedAccountBottomSheet over the settings activity and sets its onDismissCallback to a
 * SettingsPrimaryAction, which reloads the binding state.
 */
package settings.actions

import app.auth2.BindedAccountBottomSheet
import id.dana.food.cashierapp.settings.presentation.SettingsActivity

class BindedAccountDialogAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            val dialogFragment = BindedAccountBottomSheet().apply {
                // The qualified this is needed because inside apply, plain this is the bottom
                // sheet, not the action.
                onDismissCallback = SettingsPrimaryAction(this@BindedAccountDialogAction.activity)
            }
            dialogFragment.show(supportFragmentManager, "BindedAccountDialogFragment")
        }
    }
}
