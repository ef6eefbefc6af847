package id.dana.food.cashierapp.ixmevio

import android.app.Activity
import android.os.Build
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import appupdate.UpdateComponent
import appupdate.UpdateContext
import common.util.UpdateFlowCallback
import appupdate.UpdateManagerHolder
import app.callback2.DispatchingCallback
import com.google.android.play.core.install.InstallState
import java.util.ArrayDeque
import listeners.ResumeListener
import app.cashier.actions.TaskRunner
import services.PlayServices
import stateupdates.StateListener
import tasks.ListenerWrapper
import tasks.TaskExecutors
import ixmevio.AppUpdateSuccessListener
import ixmevio.IxmeVioCallback

class IxmeVioManager(
    val activity: FragmentActivity,
    var listener: IxmeVioCallback?
) : LifecycleObserver,
    StateListener<InstallState> {

    private val appUpdateManager: UpdateFlowCallback?
    private var installStatus: Int = 0
    private var flexibleUpdate = false

    init {
        // In-app updates are only set up on API 21+ with Google Play services available
        appUpdateManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && PlayServices.instance.getAvailabilityStatus(activity, PlayServices.versionCode) == 0
        ) {
            // The holder instance is created at most once per process; the lock stops two managers
            // built at the same time from each creating one.
            val updateComponent: UpdateComponent = synchronized(UpdateManagerHolder::class.java) {
                if (UpdateManagerHolder.instance == null) {
                    val applicationContext = activity.applicationContext
                    // Falls back to the activity when applicationContext is null.
                    UpdateManagerHolder.instance = UpdateComponent(UpdateContext(applicationContext ?: activity))
                }
                UpdateManagerHolder.instance
            }
            // The lifecycle observer and install-state listener are only registered when a manager
            // exists, so destroy has nothing to undo otherwise.
            updateComponent.managerProvider.get().also {
                activity.lifecycle.addObserver(this)
                it.registerListener(this)
            }
        } else {
            null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        appUpdateManager?.unregisterListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        // The last status is kept so onActivityResult can tell a cancel after a failure (status 5)
        // from a plain cancel.
        installStatus = state.installStatus()
        when (state.installStatus()) {
            5 -> {
                listener?.onUpdateFailed()
            }
            6 -> {
                listener?.onUpdateUnavailable()
            }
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
        flexibleUpdate = requestCode == 1
        appUpdateManager?.appUpdateInfo?.also { task ->
            val executor = TaskExecutors.mainThread
            task.addOnSuccessListener(
                executor,
                AppUpdateSuccessListener(requestCode, this)
            )
            // Queue the failure listener; deliver the queue right away if the task is already complete
            val failureListener = ListenerWrapper(executor, DispatchingCallback(this, 11))
            // The failure listener is added to the task's queue under its lock, creating the queue
            // on first use.
            val listenerQueue = task.listenerQueue
            synchronized(listenerQueue.lock) {
                if (listenerQueue.pending == null) {
                    listenerQueue.pending = ArrayDeque()
                }
                listenerQueue.pending.add(failureListener)
            }
            // If the task is still running, the queued listener fires on completion; if it already
            // finished, the queue is flushed at once so the listener is not lost.
            synchronized(task.lock) {
                if (!task.complete) {
                    return
                }
            }
            task.listenerQueue.flush(task)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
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
                Activity.RESULT_FIRST_USER -> {
                    listener?.onUpdateFailed()
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Update info is checked again on every resume so an update that progressed while paused
        // is picked up.
        appUpdateManager?.appUpdateInfo
            ?.addOnSuccessListener(TaskExecutors.mainThread, ResumeListener(this, 7))
    }
}
