/*
 * Loads a bitmap from a content Uri and shrinks bitmaps that exceed a fixed pixel count. Loading
 * uses ImageDecoder on Android P and later and the older MediaStore call before that.
 */
package bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.IOException
import kotlin.math.floor
import kotlin.math.sqrt

object BitmapUtils {
    @JvmStatic
    fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            }
        } catch (e: IOException) {
            // Only IOException becomes null; any other exception still reaches the caller.
            null
        }
    }

    // Scales the bitmap down to at most maxSize pixels, keeping its aspect ratio
    @JvmStatic
    fun downscaleBitmap(input: Bitmap): Bitmap? {
        val height = input.height
        val width = input.width
        val size = width * height
        val maxSize = 5242880L / 2
        if (size <= maxSize) return input
        // Both sides are scaled by the square root of the ratio, so the area scales by the ratio
        // itself. Example: 4000x3000 is 12,000,000 pixels, the factor is sqrt(2621440/12000000) ≈
        // 0.4674, and the result is 1869x1402, which is 2,620,338 pixels.
        val factor = sqrt(maxSize.toDouble() / size.toDouble())
        return Bitmap.createScaledBitmap(
            input,
            floor(width * factor).toInt(),
            floor(height * factor).toInt(),
            true
        )
    }
}
