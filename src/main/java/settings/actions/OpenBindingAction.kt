/*
 * Function object that, when invoked, opens BindingActivity from the settings activity through an
 * explicit intent.
 */
package settings.actions

import android.content.Intent
import id.dana.food.cashierapp.binding.presentation.BindingActivity
import id.dana.food.cashierapp.settings.presentation.SettingsActivity

class OpenBindingAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, BindingActivity::class.java))
    }

}
