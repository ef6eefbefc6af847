package ixmevio

import ec.b_2
import id.dana.food.cashierapp.ixmevio.IxmeVioManager
import common.util.a_2
import common.util.c_2

class AppUpdateSuccessListener(
    private val requestCode: Int,
    private val ixmeVioManager: IxmeVioManager
) : b_2<a_2> {

    /**
     * Method to get appUpdateInfo and check update status
     */
    override fun onSuccess(appUpdateInfo: a_2) {
        // Branches are checked in order, so a result that allows the update flow never reaches the
        // install-status branch.
        when {
            // The update info allows an update of this type: start the update flow.
            appUpdateInfo.n() == 2 &&
                    appUpdateInfo.b(c_2.c(requestCode)) != null -> {
                // If appUpdateManager is null, nothing is started and the listener is not told.
                ixmeVioManager.appUpdateManager?.a(
                    appUpdateInfo,
                    requestCode,
                    ixmeVioManager.activity
                )
            }

            // This branch applies only to request code 0; other codes with this status fall
            // through to onUpdateUnavailable.
            requestCode == 0 && appUpdateInfo.k() == 11 -> {
                // Install status 11 for a type 0 request: hand over to the update manager.
                ixmeVioManager.appUpdateManager.d()
            }
            else -> ixmeVioManager.listener?.onUpdateUnavailable()
        }

    }
}
