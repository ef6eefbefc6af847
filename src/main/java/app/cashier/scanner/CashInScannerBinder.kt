/*
 * Wires the cash-in scanner view once camera permission is granted. Decoded barcode text goes to
 * the activity's view model, the cancel text finishes the activity, and the light text gets a
 * listener whose download action does nothing.
 */
package app.cashier.scanner

import viewutil.findCachedViewById
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.clicklistener.ClickHandler
import app.scanner.ResultCallbackAdapter
import app.scanner.ScannerClickListener
import id.dana.food.baseui.richview.CustomDecoratedBarcodeView
import id.dana.food.baseui.richview.QrisScannerView
import id.dana.food.cashierapp.cashinscanner.presentation.CashInScannerActivity
import id.dana.kasir.R
import permission.PermissionManager

/**
 * Scanner wiring runs once the camera is granted; a denial leaves the screen as it is.
 */
internal class CashInScannerBinder(private val activity: CashInScannerActivity) : PermissionManager.PermissionCallback {

    override fun onPermissionGranted() {
        // If the scanner view is absent, the null check skips all wiring and no listener is
        // attached.
        val scannerView = activity.findCachedViewById(R.id.cashInScanner) as QrisScannerView?
        if (scannerView != null) {
            // Each decoded barcode string is handed to decodeText on the activity's view model.
            val decodeResultCallback: (String) -> Unit = { qrText ->
                activity.vm.value.decodeText(qrText)
            }
            // The shared no-op object fills the action slot that ScannerClickListener takes
            // alongside the scanner view.
            val downloadClickAction: () -> Unit = NoOpAction

            (scannerView.findCachedViewById(R.id.barcodeScanner) as CustomDecoratedBarcodeView?)?.barcodeResultCallback = (
                ResultCallbackAdapter(decodeResultCallback)
            )
            // Help is hidden before the cancel and light listeners are attached.
            scannerView.setScannerHelpVisibility(false)
            (scannerView.findCachedViewById(R.id.tvCancel) as TextView?)?.setOnClickListener(
                ClickHandler(activity::finish, 1)
            )
            (scannerView.findCachedViewById(R.id.tvScannerLight) as AppCompatTextView?)?.setOnClickListener(
                ScannerClickListener(scannerView, downloadClickAction, 0)
            )
            // The gallery is set up last and receives the activity itself.
            scannerView.setupGallery(activity)
        }
    }

    override fun onPermissionDenied() {}
}
