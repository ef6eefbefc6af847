/*
 * Abstracts where a runtime permission request is sent, and which Activity and Context serve it.
 */
package permission

import android.app.Activity
import android.content.Context

interface PermissionHost {
    fun requestPermissions(permissions: Array<String>, requestCode: Int)
    fun getActivity(): Activity
    fun getContext(): Context
}
