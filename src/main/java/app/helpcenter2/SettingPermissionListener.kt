/*
 * Handles the phone permission for the settings screen. When it is granted, the activity's cached
 * help-center view dials the call centre. A denial is ignored.
 */
package app.helpcenter2

import viewutil.findCachedViewById
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterSettingActivity
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView
import id.dana.kasir.R
import permission.PermissionManager

class SettingPermissionListener(private val activity: HelpCenterSettingActivity) :
    PermissionManager.PermissionCallback {

    override fun onPermissionDenied() {
    }

    /** Dials the call centre once the phone permission is granted. */
    override fun onPermissionGranted() {
        (activity.getCachedView(R.id.hcvHelpCenter) as HelpCenterView).dialCallCenter()
    }
}
