/*
 * The cache file is written before the media store entry, so a failure in the second step leaves
 * the cache file in place while (null, null) is returned; exceptions other than IOException and
 * SecurityException propagate.
 */
package bitmap

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves a rendered image for sharing: the PNG goes to the app's cache as name.png (the same name
 * overwrites the last one) and into the shared image store under the display name name.png, whose
 * content uri other apps can read (the screens delete that entry by its display name afterwards).
 * Gives (file, content uri), or (null, null) when it could not be written.
 */
object BitmapFileSaver {
    @JvmStatic
    fun save(bitmap: Bitmap, context: Context, name: String): Pair<File?, Uri?> = try {
        val file = File(context.cacheDir, "$name.png")
        // The quality 100 is ignored by the lossless PNG format.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$name.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        }
        val resolver = context.contentResolver
        // insert can return null; then no second write happens and the result is (file, null).
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri?.let { resolver.openOutputStream(it)?.use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) } }
        Pair(file, uri)
    } catch (e: IOException) {
        Pair(null, null)
    } catch (e: SecurityException) {
        Pair(null, null)
    }

    /**
     * Same result as save under a second name.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, context: Context, name: String): Pair<File?, Uri?> = save(bitmap, context, name)
}
