package app.helpcenter2

import viewutil.findCachedViewById
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterSettingActivity
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView
import id.dana.kasir.R
import permission.PermissionManager

class SettingPermissionListener(private val activity: HelpCenterSettingActivity) :
    PermissionManager.PermissionCallback {

    override fun onPermissionGranted() {

    }

    /**
     * As in the fragment listener, dialing happens on denial and a grant is ignored.
     */
    override fun onPermissionDenied() {
        (activity.findCachedViewById(R.id.hcvHelpCenter) as HelpCenterView).dialCallCenter()
    }
}
