/*
 * Turns text into QR code images and reads text back out of bitmaps. Encoding goes from text to a
 * ZXing BitMatrix, and the matrix is then copied pixel by pixel into an ARGB bitmap. Any failure
 * along the way yields null instead of an exception. Decoding is handed to ResponseMapper with
 * type 0 and wrapped in an Rx Single.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.EnumMap
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleObserveOn

object QrCodeUtils {
    internal const val DEFAULT_IMAGE_SIZE = 500

    @JvmStatic
    fun decodeQrAsync(bitmap: Bitmap): SingleObserveOn<*> {
        return SingleObserveOn(
            SingleFlatMap<Bitmap, String>(Single.just(bitmap)) { @Suppress("UNCHECKED_CAST") (ResponseMapper(0).apply(it) as Single<String>) }.subscribeOn(
                Schedulers.trampoline()
            ),
            AndroidSchedulers.mainThread()
        )
    }

    fun encodeQrMatrix(qrString: String, format: BarcodeFormat, shapeSize: Int): BitMatrix? {
        val hintsMap = EnumMap<EncodeHintType, Any>(
            EncodeHintType::class.java
        )
        // Level H lets the code survive the most damage at the cost of more modules, and margin 0
        // leaves no white border around the code.
        hintsMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hintsMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
        hintsMap[EncodeHintType.MARGIN] = 0
        try {
            // shapeSize sets the width and DEFAULT_IMAGE_SIZE the height, so with 500 for both the
            // matrix is 500 by 500.
            return MultiFormatWriter().encode(
                String(
                    qrString.toByteArray(Charset.forName("UTF-8")),
                    Charsets.UTF_8
                ),
                format, shapeSize, DEFAULT_IMAGE_SIZE, hintsMap
            )
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    fun encodeQrBitmap(qrString: String, format: BarcodeFormat, shapeSize: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val bitMatrix = encodeQrMatrix(qrString, format, shapeSize)
            // A null matrix makes this throw, the catch below swallows it, and the method returns
            // null.
            val width = bitMatrix!!.width
            val height = bitMatrix!!.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                // The pixels are stored row by row: with width 500, module (3, 2) lands at index
                // 1003.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix!!.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap!!.setPixels(pixels, 0, width, 0, 0, width, height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
