/*
 * Checks and requests runtime permissions for an Activity or Fragment configured through
 * PermissionManagerBuilder. request() collects already-granted permissions as PermissionResult
 * entries and asks the host for the rest under one shared requestCode; the host's answer must then
 * be passed to onRequestPermissionsResult. That method records each matching outcome, calls the
 * callback once per permission and the result listener once with every result, and shows
 * RationaleDialog when all returned permissions were denied and the system would show no
 * rationale. The companion list, shared by all instances, marks permissions that were sent to the
 * system and not yet answered.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import id.dana.kasir.R
import util.common.NotificationIdCounter

class PermissionManager(permissionManagerBuilder: PermissionManagerBuilder) {

    companion object {
        /**
         * Drawn once from the shared counter when the companion initialises, so every
         * PermissionManager in the process uses the same code.
         */
        @JvmStatic
        val requestCode = NotificationIdCounter.requestCounter.incrementAndGet()

        /**
         * Holds permissions sent to the system and still awaiting an answer; isRequested reads it,
         * request() adds to it, and a later request() or the result handler removes entries.
         */
        @JvmStatic
        val grantedPermissions = ArrayList<String>()
    }

    class PermissionChecker {
        companion object {
            @JvmStatic
            fun isRequested(permission: String): Boolean {
                for (p in grantedPermissions) {
                    if (p == permission) {
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * Null until a result exists; request() drops it at the start of each round, and
     * onRequestPermissionsResult appends to it.
     */
    private var pendingResults: ArrayList<PermissionResult>? = null
    private val host = permissionManagerBuilder.host
    private val callback = permissionManagerBuilder.callback
    /**
     * This is the same ArrayList object as the builder's, so addPermission after build() still
     * changes what this manager checks.
     */
    private val permissions = permissionManagerBuilder.permissions
    private val resultListener = permissionManagerBuilder.resultListener

    /** The builder under the shorter name some callers use; listener is its result listener. */
    class Builder : PermissionManagerBuilder {
        constructor(activity: Activity) : super(activity)
        constructor(fragment: Fragment) : super(fragment)

        /**
         * Reads and writes go straight to the inherited resultListener, which has no fluent setter
         * of its own.
         */
        var listener: PermissionResultListener?
            get() = resultListener
            set(value) {
                resultListener = value
            }
    }

    open class PermissionManagerBuilder {
        var host: PermissionHost
        val permissions = ArrayList<String>()
        var callback: PermissionCallback? = null
        var resultListener: PermissionResultListener? = null

        constructor(activity: Activity) {
            this.host = ActivityPermissionTarget(activity)
        }

        constructor(fragment: Fragment) {
            this.host = FragmentPermissionTarget(fragment)
        }

        fun addPermission(manifestPermission: String): PermissionManagerBuilder {
            permissions.add(manifestPermission)
            return this
        }

        fun setCallback(permissionCallback: PermissionCallback): PermissionManagerBuilder {
            callback = permissionCallback
            return this
        }

        fun callback(permissionCallback: PermissionCallback): PermissionManagerBuilder = setCallback(permissionCallback)

        fun build(): PermissionManager = PermissionManager(this)
    }

    class PermissionResult(permissionName: String,
                           val grantResult: Int)

    /**
     * step 1 - ask permissions & seperate the granted from denied
     */
    fun request() {
        val permissionToRequest = ArrayList<String>()
        if (this.pendingResults != null) {
            this.pendingResults!!.clear()
            this.pendingResults = null
        }
        for (permission in permissions) {
            val context: Context? = host.getContext()
            // A missing context yields -1, the value of PERMISSION_DENIED, so the permission joins
            // the request list.
            val status = if (context == null) -1 else ContextCompat.checkSelfPermission(
                    context,
                    permission
            )
            val result = PermissionResult(permission, status)
            if (status == PackageManager.PERMISSION_GRANTED) {
                if (pendingResults == null) {
                    pendingResults = ArrayList()
                }
                pendingResults?.add(result)
                continue
            }

            permissionToRequest.add(permission)
            // Every ungranted permission is unmarked here, so the any() check below can only find
            // marks left on permissions of this list that are already granted.
            if (PermissionChecker.isRequested(permission)) {
                grantedPermissions.remove(permission)
            }
        }

        if (permissionToRequest.isNotEmpty()) {
            // Example: CAMERA is granted but still marked and LOCATION is missing; any() finds
            // CAMERA, nothing is requested, and only CAMERA is reported below.
            if (!permissions.any {
                        PermissionChecker.isRequested(it)
                    }) {
                // this is so that we won't request the permissions repeatedly
                for (permission in permissionToRequest) {
                    if (!PermissionChecker.isRequested(permission)) {
                        grantedPermissions.add(permission)
                    }
                }
                // No one is notified yet; granted entries gathered above stay in pendingResults
                // and reach the listener together with the system's answers.
                host.requestPermissions(
                        permissionToRequest.toTypedArray(),
                        requestCode
                )
                return
            }
        }

        // when permission already granted
        if (pendingResults != null && pendingResults!!.isNotEmpty()) {
            for (result in pendingResults!!) {
                if (callback != null) {
                    if (result.grantResult == PackageManager.PERMISSION_GRANTED) {
                        callback.onPermissionGranted()
                    } else {
                        callback.onPermissionDenied()
                    }
                }
            }
            if (pendingResults!!.isNotEmpty()) {
                resultListener?.onResult(pendingResults)
            }
        }
    }

    /**
     * step 2 - showing alert dialog for rationale
     * if user don't allow the permissions, or allow with disclaimer "dont ask or don't remember"
     */
    fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ): Boolean {
        if (Companion.requestCode != requestCode) {
            return false
        }
        // Returned names are matched against this manager's list case-insensitively; names not in
        // the list are ignored, and a name listed twice yields two results.
        for (i in permissions.indices) {
            for (permission in this.permissions) {
                if (permissions[i].equals(permission, ignoreCase = true)) {
                    if (PermissionChecker.isRequested(permissions[i])) {
                        grantedPermissions.remove(permissions[i])
                    }
                    val result = PermissionResult(permissions[i], grantResults[i])
                    if (pendingResults == null) {
                        pendingResults = ArrayList()
                    }
                    pendingResults?.add(result)
                    if (callback != null) {
                        if (result.grantResult == PackageManager.PERMISSION_GRANTED) {
                            callback.onPermissionGranted()
                        } else {
                            callback.onPermissionDenied()
                        }
                    }
                }
            }
        }
        if (pendingResults != null && pendingResults!!.isNotEmpty()) {
            if (pendingResults != null && pendingResults!!.isNotEmpty()) {
                resultListener?.onResult(pendingResults)
            }
            if (requestCode == Companion.requestCode) {
                // see if the user has denied all permissions
                var count = 0
                // Counts denials across the whole returned array, including permissions this
                // manager did not match.
                for (result in grantResults) {
                    if (PackageManager.PERMISSION_DENIED == result) {
                        count++
                    }
                }
                // Example: [DENIED, DENIED] gives a count of 2, equal to the size of 2, so the
                // dialog path runs; [DENIED, GRANTED] gives 1 and does not; an empty array never
                // does.
                if (count == grantResults.size && grantResults.isNotEmpty()) {
                    val builder = RationaleDialog.RationaleDialogBuilder()
                    builder.activity = this.host.getActivity()
                    // RationaleDialog keeps only permissions[0], so the rationale check below
                    // looks at the first returned permission alone.
                    builder.permissions = arrayOf(*permissions)
                    val rationaleDialog = RationaleDialog(builder)
                    // shouldShowRequestPermissionRationale is false once the user has chosen not
                    // to be asked again, so shouldDoNotAsk leads to the dialog whose button reads
                    // permission_setting.
                    val shouldDoNotAsk = !(rationaleDialog.activity
                            ?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, rationaleDialog.permission) }
                            ?: false)
                    if (shouldDoNotAsk) {
                        val contextRef: Context? = rationaleDialog.activity
                        if (contextRef != null) {
                            val settingText = contextRef.getString(R.string.permission_setting)
                            rationaleDialog.showRationale(settingText)
                        }
                    }
                }
            }
        }
        return true
    }

    interface PermissionResultListener {
        /**
         * Receives the live pendingResults list, which the next request() clears, so a listener
         * that keeps it will see it emptied.
         */
        fun onResult(results: ArrayList<PermissionResult>?)
    }

    interface PermissionCallback {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }
}
