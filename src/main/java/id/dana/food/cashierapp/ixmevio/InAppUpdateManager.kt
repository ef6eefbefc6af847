/*
 * Wraps Play's in-app update API for one FragmentActivity and turns its events into
 * InAppUpdateCallback calls. The constructor builds an AppUpdateManager only when Play services is
 * available. In that case it also registers the object as a lifecycle observer, so destroy and
 * onResume run on their own, and as an install-state listener. Callers pass a version-check
 * verdict to update, which maps it to a Play update type and calls startUpdate, which fetches the
 * update info. The Play flow's activity result must be forwarded to handleActivityResult, which
 * reads the last status recorded by onStateUpdate.
 */
package id.dana.food.cashierapp.ixmevio

import android.app.Activity
import android.os.Build
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.callback2.DispatchingCallback
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import id.dana.food.cashier.version.model.UpdateAvailability
import com.google.android.play.core.install.InstallStateUpdatedListener
import listeners.ResumeListener
import app.cashier.actions.TaskRunner
import ixmevio.AppUpdateSuccessListener
import ixmevio.InAppUpdateCallback

class InAppUpdateManager(
    val activity: FragmentActivity,
    var listener: InAppUpdateCallback?
) : LifecycleObserver,
    InstallStateUpdatedListener {

    /**
     * Null when init skipped setup. Every use goes through ?., so calls then do nothing apart from
     * the listener reports in startUpdate and update.
     */
    val appUpdateManager: AppUpdateManager?
    private var installStatus: Int = 0
    /**
     * Recomputed on every startUpdate call as whether the request code is exactly 1.
     */
    var flexibleUpdate = false

    init {
        // In-app updates are only set up on API 21+ with Google Play services available
        appUpdateManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
            ) == 0
        ) {
            // Play's public factory keeps one manager per process; it is built on the application
            // context, falling back to the activity when applicationContext is null.
            val applicationContext = activity.applicationContext
            // The lifecycle observer and install-state listener are only registered when a manager
            // exists, so destroy has nothing to undo otherwise.
            AppUpdateManagerFactory.create(applicationContext ?: activity).also {
                // Observing the activity lifecycle makes destroy run on ON_DESTROY and onResume
                // run on ON_RESUME without the activity calling them.
                activity.lifecycle.addObserver(this)
                // Install progress from Play arrives in onStateUpdate from here on.
                it.registerListener(this)
            }
        } else {
            null
        }
    }

    /**
     * Undoes the listener registration done in init. The lifecycle observer itself is not removed
     * here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        appUpdateManager?.unregisterListener(this)
    }

    /**
     * Every status is recorded, but only 5, 6 and 11 lead to any action.
     */
    override fun onStateUpdate(state: InstallState) {
        // The last status is kept so handleActivityResult can tell a cancel after a failure (status 5)
        // from a plain cancel.
        installStatus = state.installStatus()
        when (state.installStatus()) {
            5 -> {
                listener?.onUpdateFailed()
            }
            6 -> {
                listener?.onUpdateUnavailable()
            }
            // Status 11 reports nothing to the listener. It only posts a TaskRunner built with
            // this manager.
            11 -> {
                // Posted to the main looper instead of run inline inside the state callback.
                Handler().post(TaskRunner(this, 2))
            }
        }
    }

    /**
     * Requests the app update info and hands it to [AppUpdateSuccessListener] with [requestCode].
     */
    fun startUpdate(requestCode: Int) {
        // There is no return here: the failure is reported and the rest is skipped only because
        // appUpdateManager is null below.
        if (appUpdateManager == null) {
            listener?.onUpdateFailed()
        }
        // For example, update(IMMEDIATE) passes AppUpdateType.IMMEDIATE, which is 1, so this
        // becomes true. FLEXIBLE passes 0 and makes it false.
        flexibleUpdate = requestCode == 1
        // appUpdateInfo is a Task, and both its success and failure listeners run on the
        // main-thread executor.
        appUpdateManager?.appUpdateInfo?.also { task ->
            val executor = TaskExecutors.MAIN_THREAD
            task.addOnSuccessListener(
                executor,
                AppUpdateSuccessListener(requestCode, this)
            )
            // A failed lookup reports the update as failed; a listener added after the task has
            // finished still runs.
            task.addOnFailureListener(executor, DispatchingCallback(this, 11))
        }
    }

    /**
     * Starts the Play update flow of the type the version check asked for (request code = Play's
     * update type: 1 immediate, 0 flexible); with no update the listener hears it is unavailable.
     */
    fun update(updateAvailability: UpdateAvailability) {
        when (updateAvailability) {
            UpdateAvailability.IMMEDIATE -> startUpdate(AppUpdateType.IMMEDIATE)
            UpdateAvailability.FLEXIBLE -> startUpdate(AppUpdateType.FLEXIBLE)
            // No Play lookup happens for NOT_AVAILABLE, even when appUpdateManager exists.
            UpdateAvailability.NOT_AVAILABLE -> listener?.onUpdateUnavailable()
        }
    }

    /**
     * Only request code 1 is handled; results for any other request code do nothing.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == 1) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    listener?.onUpdateStarted()
                }
                Activity.RESULT_CANCELED -> {
                    // A cancel following a failed install is not reported again as unavailable,
                    // since onUpdateFailed already ran.
                    if (installStatus != 5) {
                        listener?.onUpdateUnavailable()
                    }
                }
                // RESULT_FIRST_USER reports a failure whatever installStatus holds.
                Activity.RESULT_FIRST_USER -> {
                    listener?.onUpdateFailed()
                }
            }
        }
    }

    /**
     * Does nothing when appUpdateManager is null. Otherwise each resume adds a ResumeListener to a
     * freshly requested Task.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Update info is checked again on every resume so an update that progressed while paused
        // is picked up.
        appUpdateManager?.appUpdateInfo
            ?.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ResumeListener(this, 7))
    }
}
