/*
 * Hosts a QR scanner screen that switches between a live barcode scanner and a still image picked
 * from the gallery, with a loading overlay and a tooltip on top. Every method looks its child
 * views up by id on each call and silently skips any that are absent. startScanning hands its work
 * to delayedRunner with 1000L, then activates the scanner and attaches a BarcodeResultListener.
 * showLoading makes the same a?.c() call on the decorated view as setBarcodeScannerState(false),
 * and hideLoading does not reverse it.
 */
package id.dana.food.baseui.richview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.scanner.ActionClickListener
import app.scanner.BarcodeResultListener
import app.scanner.TooltipHideAction
import app.view.base.BaseRichView
import com.bumptech.glide.Glide
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import extensions.hideView
import extensions.showView
import id.dana.kasir.R
import util.common.TextPresenter

class QrisScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    override fun getLayout(): Int =
        R.layout.view_qris_scanner

    fun startScanning() {
        // The block is handed to delayedRunner with 1000L. Inside it, the state change, the a?.e()
        // call in pauseScanner and the new BarcodeResultListener follow in that order.
        delayedRunner.delay({
            setBarcodeScannerState(active = true)
            pauseScanner()

            findViewById<CustomDecoratedBarcodeView>(R.id.barcodeScanner)?.let { scanner ->
                scanner.findViewById<DecoratedBarcodeView>(
                    R.id.decoratedBarcodeView
                )?.a(BarcodeResultListener(scanner))
            }
        }, 1000L)
    }

    fun pauseScanner() {
        findViewById<CustomDecoratedBarcodeView>(R.id.barcodeScanner)?.findViewById<DecoratedBarcodeView>(
            R.id.decoratedBarcodeView
        )?.a?.e()
    }

    fun loadSelectedImage(uri: Uri) {
        findViewById<ImageView>(R.id.ivSelectedImage)?.let {
            // Glide.with(this) ties the request to this view. The image goes into the same view
            // that setBarcodeScannerState shows only while the scanner is inactive.
            Glide.with(this)
                .load(uri)
                .e(R.drawable.dana_logo_blue)
                .into(it)
        }
    }

    fun showLoading() {
        findViewById<CustomDecoratedBarcodeView>(R.id.barcodeScanner)?.findViewById<DecoratedBarcodeView>(
            R.id.decoratedBarcodeView
        )?.a?.c()

        findViewById<ConstraintLayout>(R.id.clScannerLoading)?.showView()
        findViewById<LogoProgressView>(R.id.lpvScannerLoading)?.let {
            it.showView()
            it.startLoading()
        }
    }

    /**
     * Only hides the overlay and stops the spinner. It makes no call on the decorated view, so the
     * scanner must be restarted through startScanning or setBarcodeScannerState(true).
     */
    fun hideLoading() {
        findViewById<ConstraintLayout>(R.id.clScannerLoading)?.hideView()
        findViewById<LogoProgressView>(R.id.lpvScannerLoading)?.let {
            it.hideView()
            it.stopLoading()
        }
    }

    fun setSelectedImageVisibility(visibility: Boolean) {
        findViewById<ImageView>(R.id.ivSelectedImage)?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setScannerHelpVisibility(visibility: Boolean) {
        findViewById<AppCompatTextView>(R.id.tvScannerHelp)?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun showTooltip(text: String) {
        findViewById<CustomDecoratedBarcodeView>(R.id.barcodeScanner)?.findViewById<TooltipView>(
            R.id.ttvScanQr
        )?.let {
            it.findViewById<TextView>(R.id.tvTooltipText)?.text = text
            it.findViewById<ConstraintLayout>(R.id.clTooltip)?.showView()
            // The hide action is scheduled with 3_000L on the tooltip's own dismissScheduler,
            // which TooltipView disposes when it is detached.
            it.dismissScheduler.delay(TooltipHideAction(it), 3_000L)
        }
    }

    fun setBarcodeScannerState(active: Boolean) {
        if (active) {
            findViewById<CustomDecoratedBarcodeView>(R.id.barcodeScanner)?.run {
                showView()
                findViewById<DecoratedBarcodeView>(R.id.decoratedBarcodeView)?.a?.e()
            }
        } else {
            findViewById<CustomDecoratedBarcodeView>(R.id.barcodeScanner)?.run {
                hideView()
                findViewById<DecoratedBarcodeView>(R.id.decoratedBarcodeView)?.a?.c()
            }
        }

        // The selected image is visible exactly when the scanner is not, so the two never show
        // together.
        setSelectedImageVisibility(!active)
    }

    fun setupGallery(context: Context) {
        // The listener receives the context passed in, not the view's own context.
        findViewById<AppCompatTextView>(R.id.tvScannerGallery)?.setOnClickListener(ActionClickListener(context, 0))
    }

    override fun initViews() {}

    val delayedRunner = TextPresenter()

}
