/*
 * Builds the send intent for an image saved by the app.
 */
package util.common

import android.content.Intent
import android.net.Uri

/**
 * The intent that shares an image the app saved (a QR code or a receipt): ACTION_SEND with the
 * image's content uri, readable by the app the user picks.
 */
object ShareIntentFactory {
    @JvmStatic
    fun create(uri: Any?): Intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        // uri must be a Uri or null; any other type throws ClassCastException.
        putExtra(Intent.EXTRA_STREAM, uri as Uri?)
        // This grant lets the chosen app open the content uri.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
