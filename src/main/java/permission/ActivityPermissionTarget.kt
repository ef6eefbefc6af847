/*
 * Adapts an Activity to PermissionHost: requests go through ActivityCompat with the given code,
 * the platform delivers results to that Activity's onRequestPermissionsResult, and getContext
 * returns the application context rather than the Activity.
 */
package permission

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat

class ActivityPermissionTarget(private val activity2: Activity) : PermissionHost {
    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(
                activity2,
                permissions,
                requestCode
        )
    }

    override fun getActivity(): Activity {
        return this.activity2
    }

    override fun getContext(): Context {
        return activity2.applicationContext
    }
}
