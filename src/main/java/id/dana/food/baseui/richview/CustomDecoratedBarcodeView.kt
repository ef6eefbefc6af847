/*
 * Wraps a DecoratedBarcodeView that decodes without stopping and passes each decoded text to
 * barcodeResultCallback only while scanEnabled is true. It also listens to camera preview state.
 * Once the preview is sized, it places a badge and a tooltip below the scan frame, and it hides
 * the badge when the camera closes.
 */
package id.dana.food.baseui.richview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.view.base.BaseRichView
import com.journeyapps.barcodescanner.CameraPreview
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import util.DensityUtils
import id.dana.kasir.R
import util.hide
import extensions.invisible

class CustomDecoratedBarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseRichView(context, attrs, 0), CameraPreview.StateListener {

    /**
     * While false, decoding keeps running and results are dropped instead of the scanner being
     * stopped.
     */
    var scanEnabled = false
    var barcodeResultCallback: ((String) -> Unit)? = null
    private val viewCache = mutableMapOf<Int, View?>()

    override fun getLayout(): Int {
        return R.layout.view_custom_decorated_view
    }

    override fun previewSized() {
        (getCachedView(R.id.decoratedBarcodeView) as DecoratedBarcodeView?)?.let { barcodeView ->
            val framingRect = barcodeView.barcodeView.framingRect
            // The badge goes 16dp below the frame's bottom edge and the tooltip 8dp below it; with
            // a bottom of 600 px and dpToPx(16) = 32, the badge's y is 632.
            val frameBottom = framingRect.bottom.toFloat()

            (getCachedView(R.id.ivDanaQrisSupported) as ImageView?)?.let { badge ->
                badge.y = frameBottom + DensityUtils.dpToPx(16)
            }

            (getCachedView(R.id.ttvScanQr) as TooltipView?)?.let { tooltip ->
                tooltip.y = frameBottom + DensityUtils.dpToPx(8)
            }
        }
    }

    override fun cameraClosed() {
        (getCachedView(R.id.ivDanaQrisSupported) as ImageView?)?.let { badge ->
            badge.invisible()
        }
    }

    override fun initViews() {
        (getCachedView(R.id.decoratedBarcodeView) as DecoratedBarcodeView?)?.let { decoratedBarcodeView ->
           decoratedBarcodeView.statusView.hide()
           // Registers this view so previewSized and cameraClosed are called as the preview
           // changes state.
           decoratedBarcodeView.barcodeView?.addStateListener(this)

            // Continuous decoding keeps delivering results after each scan, so the callback can
            // fire many times for the same code.
            decoratedBarcodeView.decodeContinuous { result ->
                if (scanEnabled) {
                    barcodeResultCallback?.invoke(result.text)
                }
            }
        }
    }

    /**
     * The empty callbacks only fill out the StateListener interface.
     */
    override fun previewStarted() {

    }

    override fun cameraError(e: java.lang.Exception?) {

    }

    override fun previewStopped() {

    }

    private fun getCachedView(viewId: Int): View? {
        // The lookup runs from the base constructor too, before viewCache is set: then the view is found uncached.
        return (viewCache as MutableMap<Int, View?>?)?.getOrPut(viewId) { findViewById(viewId) } ?: findViewById(viewId)
    }
}
