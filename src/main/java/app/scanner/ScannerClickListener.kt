/*
 * Handles clicks for either the scanner's flash toggle or a spotlight's outside-touch, chosen by
 * type, casting layout and payload to the classes each case needs.
 */
package app.scanner

import viewutil.findCachedViewById
import android.view.View
import android.widget.FrameLayout
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import id.dana.food.baseui.richview.CustomDecoratedBarcodeView
import id.dana.food.baseui.richview.QrisScannerView
import id.dana.kasir.R
import showcase.PersistedEvent as SpotlightListener
import tooltip.SpotlightView

class ScannerClickListener(@JvmField val layout: FrameLayout, @JvmField val payload: Any?, @JvmField val type: Int) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val view = layout as QrisScannerView
                @Suppress("UNCHECKED_CAST")
                val callback = payload as () -> Unit

                val barcodeScanner = view.findCachedViewById(R.id.barcodeScanner) as CustomDecoratedBarcodeView?
                if (barcodeScanner != null) {
                    // The scanEnabled flag is flipped and the torch follows its new value. If the
                    // barcode scanner view is missing, nothing is toggled, but the callback still
                    // runs.
                    barcodeScanner.scanEnabled = !barcodeScanner.scanEnabled
                    if (barcodeScanner.scanEnabled) {
                        (barcodeScanner.findCachedViewById(R.id.decoratedBarcodeView) as DecoratedBarcodeView?)?.let {
                            it.barcodeView.setTorch(true)
                        }
                    } else {
                        (barcodeScanner.findCachedViewById(R.id.decoratedBarcodeView) as DecoratedBarcodeView?)?.let {
                            it.barcodeView.setTorch(false)
                        }
                    }
                }
                callback()
            }
            else -> {
                val view = layout as SpotlightView
                val listener = payload as SpotlightListener?

                if (!view.animator.isRunning) {
                    if (view.animator.animatedValue as Float > 0 && listener != null) {
                        listener.onTouchOutside()
                    }
                }
            }
        }
    }
}
