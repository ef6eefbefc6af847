/*
 * Passes the text of each decoded barcode to the view's result callback, and ignores possible
 * result points.
 */
package app.scanner

import com.google.zxing.ResultPoint
import id.dana.food.baseui.richview.CustomDecoratedBarcodeView
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeCallback

class BarcodeResultListener(@JvmField val mView: CustomDecoratedBarcodeView) : BarcodeCallback {
    override fun barcodeResult(result: BarcodeResult?) {
        // Does nothing when no callback is set; with a callback set, a null result throws at the
        // !! below.
        mView.barcodeResultCallback?.let {
            it(result!!.result.text)
        }
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {}
}
