/*
 * One process-wide Dana, created when its companion is initialised, owns the single
 * StoragePermissionRequester that every caller gets from get().getPermissionManager(). A request
 * finds the Activity behind the given context, builds a PermissionManager for both storage
 * permissions with the caller's listener, may show a rationale toast, and starts the request
 * before returning the manager.
 */
package app.widgets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.core.app.ActivityCompat
import permission.PermissionManager

/**
 * The app-wide entry the image pickers use to reach the permission manager.
 */
class Dana private constructor() {

    private val permissionManager = StoragePermissionRequester()

    fun getPermissionManager(): StoragePermissionRequester = permissionManager

    companion object {
        private val instance = Dana()

        @JvmStatic
        fun get(): Dana = instance
    }

    /**
     * Asks for the gallery (external storage) permissions on behalf of a view.
     */
    class StoragePermissionRequester {
        /**
         * Builds a manager for the activity behind [context], asking for read and write external
         * storage, with [listener] told of the results, and starts the request; permissions already
         * granted are reported to the listener at once. When the user has turned the request down
         * before, [rationale] is shown first. Returns the manager, which must be handed the
         * activity's permission results; null when no activity stands behind the context.
         */
        fun requestPermission(
            context: Context,
            listener: PermissionManager.PermissionResultListener,
            rationale: String
        ): PermissionManager? {
            // An application context has no activity behind it, so nothing is requested and null
            // comes back.
            val activity = findActivity(context) ?: return null
            val builder = PermissionManager.PermissionManagerBuilder(activity)
            STORAGE_PERMISSIONS.forEach { builder.addPermission(it) }
            builder.resultListener = listener
            // The rationale check is true only after a previous denial without "don't ask again",
            // so no toast appears on a first request or after a permanent denial.
            if (STORAGE_PERMISSIONS.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show()
            }
            return builder.build().also { it.request() }
        }

        /**
         * Unwraps ContextWrapper layers until an Activity appears; a context that is neither ends
         * the walk with null.
         */
        private fun findActivity(context: Context): Activity? {
            var current: Context? = context
            while (current != null) {
                if (current is Activity) return current
                current = (current as? ContextWrapper)?.baseContext
            }
            return null
        }

        private companion object {
            val STORAGE_PERMISSIONS = arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
    }
}
