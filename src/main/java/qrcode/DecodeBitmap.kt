package qrcode

import android.graphics.Bitmap
import io.reactivex.Single

/** The text of the QR code in the bitmap, read by QrCodeUtils.decodeQrAsync. */
fun decodeBitmap(bitmap: Bitmap): Single<String> = QrCodeUtils.decodeQrAsync(bitmap).map { it as String }
