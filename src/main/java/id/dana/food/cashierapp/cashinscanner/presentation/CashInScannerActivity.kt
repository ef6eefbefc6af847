/*
 * Runs the QRIS scanner for cash-in. init registers AmcsModule as the QrisDecodeViewModel factory
 * and builds a camera PermissionManager whose callback is a CashInScannerBinder. It then starts
 * observing the view model with ScannerStateObserver and requests the camera permission last, once
 * the manager and observer are in place. Permission results go first to that manager. Activity
 * results either decode a picked image through the view model or restart scanning.
 */
package id.dana.food.cashierapp.cashinscanner.presentation

import android.Manifest
import android.view.View
import android.app.Activity
import android.content.Intent
import scannerdi.ScannerDecoderProvider
import amcs.AmcsModule
import app.cashier.scanner.CashInScannerBinder
import app.cashier.scanner.ScannerStateObserver
import scannerdi.ScannerCashierDependencies
import scannerdi.ScannerCoreDependencies
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import app.telvetro.QrisDecodeViewModel
import app.ui.common.ViewCachingActivity
import bitmap.BitmapUtils
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import di.component.UtilComponents
import id.dana.food.baseui.richview.CustomDecoratedBarcodeView
import id.dana.food.baseui.richview.QrisScannerView
import id.dana.kasir.R
import permission.PermissionManager

class CashInScannerActivity : ViewCachingActivity() {

    /**
     * Assigned in init; onRequestPermissionsResult reads it.
     */
    private lateinit var cameraPermission: PermissionManager

    private val viewModelLazy = PresenterLazy(QrisDecodeViewModel::class, {
        viewModelStore
    }) {
        presenterFactory
    }

    /** The view model as the scanner's observer and permission callback read it. */
    internal val vm get() = viewModelLazy

    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        UtilComponents
            .getUtilComponent(this)
        val cashierDataComponent = CashierDataComponentAccessor.get(this)

        val cashierScannerCoreDependencies =
            ScannerCoreDependencies(coreComponent)
        val cashierScannerCashierDependencies =
            ScannerCashierDependencies(cashierDataComponent)

        val accountPinManager = ScannerDecoderProvider(cashierScannerCashierDependencies, 5)
        val amcsModule = AmcsModule(cashierScannerCoreDependencies, accountPinManager, 1)

        // AmcsModule itself serves as the factory for QrisDecodeViewModel.
        val factory = amcsModule

        presenterFactory = PresenterFactory(
            mapOf(QrisDecodeViewModel::class.java to factory)
        )
        // run builds the manager from the configured builder, which holds only the CAMERA
        // permission and the binder callback.
        cameraPermission = PermissionManager.PermissionManagerBuilder(this).run {
            addPermission(Manifest.permission.CAMERA)
            callback = CashInScannerBinder(this@CashInScannerActivity)
            PermissionManager(this)
        }

        viewModelLazy.value.run {
            liveData.observe(
                this@CashInScannerActivity,
                ScannerStateObserver(this@CashInScannerActivity, 0)
            )
        }
        cameraPermission.request()
    }

    override fun getLayoutResId(): Int = R.layout.activity_cash_in_scanner

    override fun setupToolbar() {
        // no-op
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request 10 with RESULT_OK and a data URI turns off live scanning, shows the chosen image
        // in the scanner view, and then decodes it; results 100 or 200 with RESULT_OK only restart
        // scanning, and every other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            intent?.data?.also { imageUri ->
                (getCachedView(R.id.cashInScanner) as? QrisScannerView)?.setBarcodeScannerState(
                    false
                )
                (getCachedView(R.id.cashInScanner) as? QrisScannerView)?.loadSelectedImage(
                    imageUri
                )
                // When loadBitmap returns null, nothing is decoded, and the scanner stays off with
                // the image still shown.
                BitmapUtils.loadBitmap(this, imageUri)?.let { bitmap ->
                    viewModelLazy.value.decodeImage(bitmap)
                }
            }
        } else if (resultCode == Activity.RESULT_OK
            && (requestCode == 100 || requestCode == 200)
        ) {
            (getCachedView(R.id.cashInScanner) as? QrisScannerView)?.startScanning()
        }
    }

    /**
     * Walks from QrisScannerView through CustomDecoratedBarcodeView to DecoratedBarcodeView; if
     * any step is missing or has another type, barcodeView is not paused.
     */
    override fun onPause() {
        super.onPause()
        (getCachedView(R.id.cashInScanner) as? QrisScannerView)?.run {
            (findViewById<View>(R.id.barcodeScanner) as? CustomDecoratedBarcodeView)?.run {
                (findViewById<View>(R.id.decoratedBarcodeView) as? DecoratedBarcodeView)?.barcodeView?.pause()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The manager returns true when it consumed the result; only results it did not consume
        // fall through to the default handling.
        if (!cameraPermission.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        (getCachedView(R.id.cashInScanner) as? QrisScannerView)?.pauseScanner()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
