/*
 * Starts installing a downloaded APK when a broadcast carries this receiver's downloadId. Below
 * API 24 it points a view intent at fileName inside the app's external downloads folder, starts
 * that intent and then unregisters itself.
 */
package session.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import java.io.File

class ApkInstallReceiver(
    val fileName: String,
    val downloadId: Long,
) : BroadcastReceiver() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is ignored, and a missing extra reads as -1 before it is compared with
        // downloadId.
        val downloadEntityId = intent?.getLongExtra("extra_download_id", -1L)
        if (downloadEntityId != null && downloadId == downloadEntityId) {
            // Only below API 24, where a file URI can still be handed to the installer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val parentFile = if (context != null) {
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                } else {
                    null
                }
                val apkFile = File(parentFile, fileName)
                val updateIntent = Intent("android.intent.action.VIEW").apply {
                    // Clear top
                    addFlags(67108864)
                    setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
                }
                // With a null context nothing is started and the receiver stays registered.
                if (context != null) {
                    context.startActivity(updateIntent)
                    context.unregisterReceiver(this)
                }
            }
        }
    }
}
