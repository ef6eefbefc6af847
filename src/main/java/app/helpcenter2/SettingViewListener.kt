package app.helpcenter2

import viewutil.findCachedViewById
import android.view.View
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterSettingActivity
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView
import id.dana.kasir.R

class SettingViewListener(private val activity: HelpCenterSettingActivity) :
    HelpCenterView.HelpCenterCallback {

    override fun onPlainTextChanged(plainText: Boolean) {
        // Plain text mode hides both contact buttons; leaving it shows both again.
        if (plainText) {
            (activity.findCachedViewById(R.id.btnCallCenter) as DanaButtonSecondaryView?)?.visibility = View.GONE
            (activity.findCachedViewById(R.id.btnWhatsApp) as DanaButtonSecondaryView?)?.visibility = View.GONE
        } else {
            (activity.findCachedViewById(R.id.btnCallCenter) as DanaButtonSecondaryView?)?.visibility = View.VISIBLE
            (activity.findCachedViewById(R.id.btnWhatsApp) as DanaButtonSecondaryView?)?.visibility = View.VISIBLE
        }
    }

    override fun onCallCenterClicked() {
        // Requires callPhonePermission on the activity to be initialized before any click.
        activity.callPhonePermission.request()
    }
}
