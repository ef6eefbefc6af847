/*
 * Helpers for scanner screens and for screens that start others. pickFromGallery answers the
 * gallery picker with a given image, and nextScreen waits for the next started screen and returns
 * its intent.
 */
package server

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import id.dana.kasir.R
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Picks [image] through a scanner's gallery button, returned as the gallery returns it (no camera under Robolectric). */
fun pickFromGallery(a: Activity, image: Bitmap) {
    a.findViewById<View>(R.id.tvScannerGallery).performClick()
    // The picker request is taken and the queue cleared, so nextScreen later sees only what the
    // screen starts after getting the result.
    val picker = shadowOf(a).nextStartedActivityForResult.also { shadowOf(a).clearNextStartedActivities() }
    val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    // identityHashCode gives each bitmap its own URI, so different images do not share one
    // registered stream.
    val uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A${System.identityHashCode(image)}")
    // The content resolver's shadow hands these PNG bytes to whatever opens this URI.
    shadowOf(a.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
    shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
}

/** The screen [a] opens next, waited for. */
fun nextScreen(a: Activity): Intent {
    var next: Intent? = null
    // nextStartedActivity removes the intent from the queue, so it is kept in next as soon as it
    // appears.
    AppServer.await { shadowOf(a).nextStartedActivity?.also { next = it } != null }
    return next!!
}
