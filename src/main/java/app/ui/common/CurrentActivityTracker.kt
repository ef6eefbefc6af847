package app.ui.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Minimal [Application.ActivityLifecycleCallbacks] implementation that
 * keeps a reference to the most recently resumed [Activity].
 */
public class CurrentActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * The most recently resumed activity.
     */
    public var currentActivity: Activity? = null
        private set

    /**
     * Only resume updates the reference; nothing clears it on pause or destroy, so it can still
     * point at a finished activity.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }
}
