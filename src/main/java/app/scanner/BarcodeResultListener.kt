package app.scanner

import com.google.zxing.ResultPoint
import id.dana.food.baseui.richview.CustomDecoratedBarcodeView
import com.journeyapps.barcodescanner.BarcodeResult as EventWithData
import com.journeyapps.barcodescanner.BarcodeCallback as ScanResultCallback

class BarcodeResultListener(@JvmField val mView: CustomDecoratedBarcodeView) : ScanResultCallback {
    override fun barcodeResult(result: EventWithData?) {
        // Does nothing when no callback is set; otherwise a null result throws.
        mView.barcodeResultCallback?.let {
            it(result!!.result.text)
        }
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {}
}
