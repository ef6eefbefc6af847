/*
 * Looks up the package info of the running app's own package and returns its versionName, starting
 * from an empty string.
 */
package util.common

import android.content.Context
import android.content.pm.PackageManager

object AppInfo {
    fun getVersionName(context: Context): String {
        // Flag 0 asks for the basic package info only, which already carries versionName.
        val pInfo = context.packageManager.getPackageInfo(
            context.packageName,
            0
        )
        var version = ""
        try {
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version
    }
}
