package ixmevio

import com.google.android.gms.tasks.OnSuccessListener
import id.dana.food.cashierapp.ixmevio.InAppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

class AppUpdateSuccessListener(
    private val requestCode: Int,
    private val inAppUpdateManager: InAppUpdateManager
) : OnSuccessListener<AppUpdateInfo> {

    /**
     * Method to get appUpdateInfo and check update status
     */
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        // Branches are checked in order, so a result that allows the update flow never reaches the
        // install-status branch.
        when {
            // The update info allows an update of this type: start the update flow.
            appUpdateInfo.updateAvailability() == 2 &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(requestCode)) -> {
                // If appUpdateManager is null, nothing is started and the listener is not told.
                inAppUpdateManager.appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    inAppUpdateManager.activity,
                    AppUpdateOptions.defaultOptions(requestCode),
                    requestCode
                )
            }

            // This branch applies only to request code 0; other codes with this status fall
            // through to onUpdateUnavailable.
            requestCode == 0 && appUpdateInfo.installStatus() == 11 -> {
                // Install status 11 for a type 0 request: hand over to the update manager.
                inAppUpdateManager.appUpdateManager?.completeUpdate()
            }
            else -> inAppUpdateManager.listener?.onUpdateUnavailable()
        }

    }
}
