/*
 * Requests a set of runtime permissions through the Activity Result API. The constructor registers
 * a RequestMultiplePermissions launcher when the activity is a ComponentActivity, so the object
 * has to be built before that activity is started, and the system's answer goes to a DataClearer
 * callback. request() launches the system prompt if any permission is missing, and otherwise
 * reports them all as granted straight to the listener.
 */
package permission

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.callbacks.DataClearer
import id.dana.food.cashierapp.homepage.HomePageActivity

@Suppress("UNCHECKED_CAST")
class PermissionRequest private constructor(val activity: Activity, private val permissions: Array<String>, val listener: PermissionListener) {

    private val launcher: ActivityResultLauncher<Array<String>>?

    init {
        launcher = if (activity is ComponentActivity) {
            activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), DataClearer(this, 3) as ActivityResultCallback<Map<String, Boolean>>)
        } else null
    }

    fun request() {
        for (permission in permissions) {
            // Any status other than 0 launches the full array, granted permissions included, and
            // ends the call.
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                launcher?.launch(permissions)
                        ?: throw IllegalStateException("Request code hasn't been set yet")
                return
            }
        }
        val list = ArrayList<PermissionReport>(permissions.size)
        for (permission in permissions) {
            list.add(PermissionReport(permission, true, false))
        }
        listener.onPermissionsGranted(PermissionReports(list))
    }

    /**
     * Stores the HomePageActivity as a ComponentActivity, so every built request gets a launcher;
     * build() throws if setListener was never called, and repeated permissions collapse into one.
     */
    class PermissionRequestBuilder(activity: HomePageActivity) {
        val activity: ComponentActivity = activity
        var permissions = emptySet<String>()
        var listener: PermissionListener? = null

        fun setPermissions(vararg permissions: String) = apply { this.permissions = permissions.toSet() }

        fun setListener(listener: PermissionListener) = apply { this.listener = listener }

        fun build() = PermissionRequest(activity, permissions.toTypedArray(), listener!!)
    }
}
