package id.dana.food.baseui.richview

import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/*
 * The barcode scanner and Glide calls the scanner views make, under the short names they call
 * them by (zxing-android-embedded's DecoratedBarcodeView/BarcodeView, Glide's RequestBuilder).
 */

/** The camera preview inside the decorated scanner view. */
val DecoratedBarcodeView.a: BarcodeView?
    get() = barcodeView

/** Decodes one barcode and hands it to [callback]. */
fun DecoratedBarcodeView.a(callback: BarcodeCallback) = decodeSingle(callback)

/** Starts (or restarts) the camera preview and capture. */
fun BarcodeView.e() = resume()

/** Stops the camera preview and capture. */
fun BarcodeView.c() = pause()

/** The drawable shown while the image loads. */
fun <T> RequestBuilder<T>.e(@DrawableRes resId: Int): RequestBuilder<T> = placeholder(resId)
