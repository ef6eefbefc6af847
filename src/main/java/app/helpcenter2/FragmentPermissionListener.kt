package app.helpcenter2

import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView
import id.dana.kasir.R
import permission.PermissionManager

class FragmentPermissionListener(private val fragment: HelpCenterBottomSheetFragment) :
    PermissionManager.PermissionCallback {

    override fun onPermissionGranted() {

    }

    /**
     * Dials the call center only when the CALL_PHONE permission is denied; a grant does nothing
     * here.
     */
    override fun onPermissionDenied() {
        (fragment.findCachedViewById(R.id.hcvHelpCenter) as HelpCenterView).dialCallCenter()
    }
}
