/*
 * Invoking it asks the settings activity's view model to reload the binding state.
 */
package settings.actions

import id.dana.food.cashierapp.settings.presentation.SettingsActivity

class SettingsPrimaryAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.loadBindingState()
    }

}
