/*
 * Activity for the customer-code (CPM) scanner. init builds the presenter factory from the core
 * and cashier data components, subscribes ViewStateObserver to the presenter's liveData, wires the
 * scanner's buttons and barcode callback, asks for the help-entry check and requests the camera
 * permission. Decoded codes go through onPaymentFailed to the presenter, and its view states come
 * back through the observer. state gates the rest: scanning restarts on resume, codes are accepted
 * and back leaves directly only while it is IDLE.
 */
package id.dana.food.cashierapp.zenbevex.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.cashier.CashierSwitchNotifier
import app.cashier.CashierSwitchWriter
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import app.dialog3.AppDialog
import app.location.DevicePaymentShopDependencies
import app.location.PaymentShopDependencies
import app.location.ShopPaymentDeviceDependencies
import app.payment.result.PaymentResult
import app.presenter.PresenterFactory
import app.scanner.ScannerClickListener
import app.ui.common.ViewCachingActivity
import app.zenbevex.FlagToggleHandler
import app.zenbevex.HelpSheetOpener
import app.zenbevex.LoadingDismissHandler
import app.zenbevex.ScanResultHandler
import app.zenbevex.ViewStateObserver
import app.zenbevex.ZenbeVexPresenter
import bitmap.BitmapUtils
import cashier.usecase.GetTransactionDetailUseCase
import com.afollestad.materialdialogs.MaterialDialog
import id.dana.food.baseui.richview.CustomDecoratedBarcodeView
import id.dana.food.baseui.richview.QrisScannerView
import id.dana.food.cashierapp.paymentresult.presentation.PaymentResultActivity
import id.dana.food.cashierapp.zenbevex.enum_.ZenbeVexState
import id.dana.kasir.R
import javax.inject.Provider
import payment.cpm.ZenbeVexMixpanelModel
import payment.cpm.state.ZenbeVexView
import permission.PermissionManager
import presenter.presenters

/**
 * Scans the customer's payment code (CPM) for the amount and shop in the intent (AMOUNT,
 * SHOP_NAME), pays it and opens the result; back asks before cancelling a payment in flight.
 */
class ZenbeVexScannerActivity : ViewCachingActivity() {

    val viewModel: ZenbeVexView by presenters()

    /** What the scan event reports: where the code came from, decode and result times, torch. */
    val trackingProperties = ZenbeVexMixpanelModel()

    /**
     * Starts as IDLE. This class never assigns it after initialization; it only reads it.
     */
    var state: ZenbeVexState = ZenbeVexState.IDLE

    /** Set once the cashier confirmed cancelling; a payment result arriving later is undone. */
    var cancelRequested = false

    /**
     * The payment start in epoch milliseconds; navigateToResult subtracts it from the current
     * time.
     */
    var paymentStartTime = 0L

    /**
     * Reset on each resume in IDLE. For example, a resume at 1000 and a code at 3500 give a
     * qrDecodeDuration of 2500 ms.
     */
    private var scanStartTime = 0L

    /**
     * lateinit: assigned near the end of init, so a permission result arriving before then would
     * throw.
     */
    private lateinit var cameraPermission: PermissionManager

    /**
     * Built on first use and then reused, so onBackPressed checks isShowing on the same dialog.
     */
    val cancelDialog: Lazy<MaterialDialog> = lazy {
        AppDialog.AlertBuilder(this).apply {
            title = getString(R.string.payment_cpm_cancel_title)
            message = getString(R.string.payment_cpm_cancel_message)
            cancelable = false
            autoDismissDelay = 0L
            // The positive button has an empty action; cancelPayment runs only from the negative
            // button.
            setPositiveButton(getString(R.string.cancel)) { }
            setNegativeButton(getString(R.string.payment_dialog_summary_cancel_negative)) { cancelPayment() }
        }.build()
    }

    override fun getLayoutResId(): Int = R.layout.activity_zenbevex_scanner

    override fun setupToolbar() {
        // the scanner has no toolbar
    }

    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        val dataComponent = CashierDataComponentAccessor.get(this)
        // The factory is assigned before viewModel is first read at the observe call below.
        presenterFactory = PresenterFactory(
            mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                ZenbeVexView::class.java to Provider {
                    // Every time the provider is asked, a new presenter is built with fresh
                    // dependency objects.
                    val api = dataComponent.getCashierApi()
                    val shops = dataComponent.getShopRepository()
                    val device = coreComponent.getStorage()
                    val switches = dataComponent.getSolreTecSource()
                    ZenbeVexPresenter(
                        coreComponent.getDeviceInfo(),
                        ShopPaymentDeviceDependencies(device, api, shops),
                        GetTransactionDetailUseCase(dataComponent.getTransactionDataSource()),
                        CashierSwitchWriter(switches),
                        cashier.usecase.PaymentShopDependencies(api, shops),
                        DevicePaymentShopDependencies(device, api, shops),
                        PaymentShopDependencies(api, shops),
                        CashierSwitchNotifier(switches),
                    )
                }
            )
        )
        // Observed with this activity as owner, so LiveData stops delivering once the activity is
        // destroyed.
        viewModel.liveData.observe(this, ViewStateObserver(this, 0))

        (getCachedView(R.id.cpmScanner) as QrisScannerView?)?.let { scanner ->
            (scanner.findViewById<CustomDecoratedBarcodeView>(R.id.barcodeScanner))?.barcodeResultCallback =
                ScanResultHandler(this)
            scanner.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener { LoadingDismissHandler(scanner, this).invoke() }
            scanner.findViewById<TextView>(R.id.tvScannerHelp)?.setOnClickListener { HelpSheetOpener(this).invoke() }
            scanner.findViewById<TextView>(R.id.tvScannerLight)
                ?.setOnClickListener(ScannerClickListener(scanner, FlagToggleHandler(this), 0))
            scanner.setupGallery(this)
        }
        // Whether the help entry shows comes back as SuccessCheckZenbeVexTutorialFeature.
        viewModel.onCancel()

        // Only the camera permission is requested, on every init.
        cameraPermission = PermissionManager(PermissionManager.PermissionManagerBuilder(this).apply {
            addPermission(Manifest.permission.CAMERA)
        })
        cameraPermission.request()
    }

    override fun onResume() {
        super.onResume()
        // Outside IDLE the scanner stays paused from onPause, and scanStartTime keeps its last
        // value.
        if (state == ZenbeVexState.IDLE) {
            scanStartTime = System.currentTimeMillis()
            (getCachedView(R.id.cpmScanner) as QrisScannerView?)?.startScanning()
        }
    }

    /**
     * Pauses in every state, while onResume restarts only in IDLE.
     */
    override fun onPause() {
        super.onPause()
        (getCachedView(R.id.cpmScanner) as QrisScannerView?)?.pauseScanner()
    }

    /**
     * Takes a decoded code (from the camera or a picked image): it is checked and, when it is a
     * payment code, paid. Codes arriving while a payment is under way are ignored.
     */
    fun onPaymentFailed(result: String) {
        // Nothing in this method moves state out of IDLE; that happens elsewhere.
        if (state != ZenbeVexState.IDLE) return
        // The tracking fields are overwritten per code, so they describe the latest decode.
        trackingProperties.qrDecodeResult = result
        trackingProperties.qrDecodeDuration = System.currentTimeMillis() - scanStartTime
        (getCachedView(R.id.cpmScanner) as QrisScannerView?)?.showLoading()
        // The raw decoded text is what the presenter receives.
        viewModel.showAuthCode(result)
    }

    /** Opens the result screen for a payment and closes the scanner. */
    fun navigateToResult(paymentResult: PaymentResult) {
        // finish closes the scanner, so back from the result screen does not return here.
        trackingProperties.qrResultDuration = System.currentTimeMillis() - paymentStartTime
        startActivity(Intent(this, PaymentResultActivity::class.java).putExtra("PAYMENT_RESULT", paymentResult))
        finish()
    }

    /** Cancels the payment: one in flight is cancelled when its result arrives, otherwise the screen closes. */
    private fun cancelPayment() {
        // The flag is set even when the screen closes right away.
        cancelRequested = true
        // In PAYMENT_PROCESS, DELAY_GET_STATUS and GET_STATUS_PROCESS the screen stays open with
        // cancelRequested left set.
        if (state == ZenbeVexState.IDLE || state == ZenbeVexState.PAYMENT_FINISHED) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Outside IDLE, back only shows the cancel dialog, and never a second one while it is
        // already showing.
        if (state == ZenbeVexState.IDLE) {
            super.onBackPressed()
        } else if (!cancelDialog.value.isShowing) {
            cancelDialog.value.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 10 returns an image picked from the gallery, decoded like a camera scan.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            // A result without data does nothing.
            intent?.data?.let { imageUri ->
                (getCachedView(R.id.cpmScanner) as QrisScannerView?)?.let {
                    it.setBarcodeScannerState(false)
                    it.loadSelectedImage(imageUri)
                }
                // If loadBitmap yields null, the picked image is shown but nothing is sent to the
                // presenter.
                BitmapUtils.loadBitmap(this, imageUri)?.let { bitmap -> viewModel.showQrCode(bitmap) }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results the permission manager reports as handled stop here; only unhandled ones reach
        // the superclass.
        if (!cameraPermission.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
