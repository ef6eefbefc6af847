/*
 * View handler that ignores the view it is given and asks the settings view model to log out.
 */
package settings.actions

import android.view.View
import id.dana.food.cashierapp.settings.presentation.SettingsActivity

class SettingsSecondaryAction(private val activity: SettingsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel.performLogout()
    }
}
