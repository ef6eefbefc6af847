package app.helpcenter2

import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView
import id.dana.kasir.R
import permission.PermissionManager

class FragmentPermissionListener(private val fragment: HelpCenterBottomSheetFragment) :
    PermissionManager.PermissionCallback {

    override fun onPermissionDenied() {
    }

    /** Dials the call centre once the phone permission is granted. */
    override fun onPermissionGranted() {
        (fragment.findCachedViewById(R.id.hcvHelpCenter) as HelpCenterView).dialCallCenter()
    }
}
