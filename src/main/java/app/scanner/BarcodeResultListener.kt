package app.scanner

import com.google.zxing.ResultPoint
import id.dana.food.baseui.richview.CustomDecoratedBarcodeView
import ze.EventWithData
import ze.ScanResultCallback

class BarcodeResultListener(@JvmField val mView: CustomDecoratedBarcodeView) : ScanResultCallback {
    override fun onBarcodeResult(result: EventWithData?) {
        // Does nothing when no callback is set; otherwise a null result throws.
        mView.barcodeResultCallback?.let {
            it(result!!.result.text)
        }
    }

    override fun onPossibleResults(resultPoints: List<ResultPoint>?) {}
}
