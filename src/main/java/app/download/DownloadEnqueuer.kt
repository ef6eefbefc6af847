/*
 * Builds one DownloadManager request from the constructor's values and enqueues it; nothing else
 * is held, so each enqueue call starts a separate download with a new id.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/**
 * Hands a file download (the app update's APK) to the system download manager. The file lands in
 * the app's external Downloads folder under [fileName], where ApkInstallReceiver looks for it once
 * the download with the returned id completes.
 */
class DownloadEnqueuer(
    private val context: Context,
    private val url: String,
    private val fileName: String,
    private val title: String,
    private val description: String,
) {
    /** Starts the download and returns its id. */
    fun enqueue(): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setDescription(description)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return downloadManager.enqueue(request)
    }
}
