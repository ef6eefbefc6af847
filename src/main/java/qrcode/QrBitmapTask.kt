/*
 * Wraps QR encoding of qrString in a Callable so an executor can build the bitmap; call returns
 * null when encoding fails.
 */
package qrcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import java.util.concurrent.Callable

internal class QrBitmapTask(val qrString: String) :
    Callable<Bitmap?> {
    override fun call(): Bitmap? {
        return QrCodeUtils.encodeQrBitmap(
            qrString,
            BarcodeFormat.QR_CODE,
            QrCodeUtils.DEFAULT_IMAGE_SIZE
        )
    }
}
