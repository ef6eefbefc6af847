/*
 * Acts on the app update info read when the host resumes. The install status is checked before
 * availability, so a finished download takes precedence over a running immediate flow; any other
 * state does nothing.
 */
package listeners

import android.os.Handler
import app.cashier.actions.TaskRunner
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import id.dana.food.cashierapp.ixmevio.InAppUpdateManager

/**
 * The update info read again on resume: an update downloaded meanwhile gets the install prompt
 * (as InAppUpdateManager.onStateUpdate does), and an immediate update left running is resumed.
 */
class ResumeListener(
    private val manager: InAppUpdateManager,
    private val kind: Int,
) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        when {
            // Handler() binds to the calling thread's Looper, so the manager's TaskRunner kind 2
            // runs later on that thread rather than inside this callback.
            info.installStatus() == InstallStatus.DOWNLOADED -> Handler().post(TaskRunner(manager, 2))
            // Restarts the immediate flow with the manager's activity; when appUpdateManager is
            // null the call is skipped silently.
            info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                manager.appUpdateManager?.startUpdateFlowForResult(
                    info,
                    manager.activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                    AppUpdateType.IMMEDIATE
                )
        }
    }
}
