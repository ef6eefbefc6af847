/*
 * Two steps: Base64.DEFAULT turns the text into bytes, then BitmapFactory parses the whole array
 * from offset 0.
 */
package app.zenbevex

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/** Turns a Base64 image text (as the QR and receipt images arrive) into a bitmap. */
object DecodeBitmapLambda {
    /** Null when the bytes are not an image; text that is not Base64 throws IllegalArgumentException. */
    fun decode(encoded: String): Bitmap? {
        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
