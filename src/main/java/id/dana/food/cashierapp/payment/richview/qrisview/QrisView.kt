/*
 * Custom view that draws a QRIS payload as a QR bitmap and switches between loading, shown and
 * error states. Callers start with setupShimmer, then call either showQrData with the payload or
 * showError; both end the shimmer. release drops the bitmap and the subscriptions when the view is
 * done. Child views are looked up through findCachedViewById, and the companion's encode turns a
 * string into a black-on-white ARGB bitmap with zxing.
 */
package id.dana.food.cashierapp.payment.richview.qrisview

import app.progress.ProgressCallback
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.common.BaseRichView
import com.ethanhua.skeleton.SkeletonScreen
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import id.dana.kasir.R

/**
 * A shop's QRIS code: the merchant name (with an arrow to pick another shop when several are
 * allowed), the code drawn with zxing and the NMID; a shimmer while loading and an error with a
 * retry. Tapping the code opens it enlarged (through the click handlers that read qrisCode,
 * shopName, nmid, loading and enabledFromAttr).
 */
class QrisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRichView(context, attrs) {

    /** Told about each drawn code, and about taps on it. */
    fun interface QrisListener {
        /**
         * Gets null when encoding the payload failed.
         */
        fun onQrisLoaded(bitmap: Bitmap?)
        /**
         * The default body keeps this a single-abstract-method interface, so a lambda can
         * implement it.
         */
        fun onQrisClicked() {}
    }

    /** Asked to refresh, from the error's retry and the shop arrow. */
    interface QrisViewListener {
        fun onRefresh()
    }

    /**
     * Set only through setQrisListener(QrisListener).
     */
    var qrisListener: QrisListener? = null
        private set
    var qrisViewListener: QrisViewListener? = null
        private set
    /** Asked to regenerate the code from the error's retry; without one, the retry refreshes through qrisViewListener. */
    var retryListener: ProgressCallback? = null
        private set
    var shimmer: SkeletonScreen? = null
    var qrisCode: String? = null
    var shopName: String? = null
    var nmid: String? = null
    var bitmap: Bitmap? = null

    /** True once a code is shown (only then can it be enlarged). */
    var loading: Boolean = false

    /** The layout's app:showPrintVersion: the enlarged code offers the printable version. */
    var enabledFromAttr: Boolean = false

    private val viewCache = HashMap<Int, View>()

    override val layout: Int
        get() = R.layout.view_qris

    init {
        // Read here rather than in the base class's hooks, which run before this class's fields
        // are set up.
        val a = context.obtainStyledAttributes(attrs, R.styleable.QrisView)
        // Defaults to false when the attribute is absent from the layout.
        enabledFromAttr = a.getBoolean(R.styleable.QrisView_showPrintVersion, false)
        // A TypedArray must be recycled once its values are read.
        a.recycle()
        // A tap on the drawn code opens it enlarged (ExpandQrActivity).
        findCachedViewById(R.id.ivQris)?.setOnClickListener(app.clicks.ViewClickHandler(this, 5))
        findCachedViewById(R.id.btnQrisRetry)?.setOnClickListener { retryListener?.onProgress() ?: qrisViewListener?.onRefresh() }
    }

    override fun initContent() {}

    /**
     * viewCache is checked first. A findViewById result is stored only when non-null, so a missing
     * id is looked up again on every call.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    fun setQrisListener(listener: QrisListener?) {
        qrisListener = listener
    }

    /**
     * This overload shares the name but takes a ProgressCallback; it sets retryListener, not
     * qrisListener.
     */
    fun setQrisListener(listener: ProgressCallback?) {
        retryListener = listener
    }

    fun setQrisViewListener(listener: QrisViewListener?) {
        qrisViewListener = listener
    }

    fun setArrowVisible(visible: Boolean) {
        findCachedViewById(R.id.ivMerchantArrow)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hides the error group and any running shimmer before starting a new skeleton on the code
     * image, so only the latest skeleton is referenced.
     */
    fun setupShimmer() {
        findCachedViewById(R.id.groupQrisError)?.visibility = View.GONE
        shimmer?.hide()
        shimmer = ViewSkeletonScreen.Builder(findCachedViewById(R.id.ivQris)).load(R.layout.view_qris_skeleton).show()
    }

    /**
     * With no shimmer running, this only clears the field.
     */
    fun stopShimmer() {
        shimmer?.hide()
        shimmer = null
    }

    /** Draws the code and shows the shop's name and NMID; the listener gets the bitmap. */
    fun showQrData(code: String, shopName: String?, nmid: String?) {
        stopShimmer()
        this.qrisCode = code
        this.shopName = shopName
        this.nmid = nmid
        findCachedViewById(R.id.groupQrisError)?.visibility = View.GONE
        (findCachedViewById(R.id.tvMerchantName) as TextView?)?.text = shopName
        (findCachedViewById(R.id.tvNmid) as TextView?)?.text = nmid?.let { context.getString(R.string.qris_nmid, it) }
        // Encoding runs on the calling thread and asks zxing for QR_SIZE by QR_SIZE. On an
        // encoding error, bitmap is null and the image view is cleared.
        bitmap = encode(code, QR_SIZE)
        (findCachedViewById(R.id.ivQris) as ImageView?)?.apply {
            visibility = View.VISIBLE
            setImageBitmap(bitmap)
        }
        // After a failed encode, loading stays false while the image view is still visible with no
        // image.
        loading = bitmap != null
        qrisListener?.onQrisLoaded(bitmap)
    }

    /**
     * INVISIBLE keeps the image's space while the error group shows. The stored qrisCode, shopName
     * and nmid are left as they were.
     */
    fun showError() {
        stopShimmer()
        loading = false
        (findCachedViewById(R.id.ivQris) as ImageView?)?.apply {
            setImageBitmap(null)
            visibility = View.INVISIBLE
        }
        findCachedViewById(R.id.groupQrisError)?.visibility = View.VISIBLE
    }

    /** Lets go of the drawn code and the view's subscriptions. */
    fun release() {
        stopShimmer()
        clearDisposables()
        (findCachedViewById(R.id.ivQris) as ImageView?)?.setImageBitmap(null)
        bitmap = null
    }

    companion object {
        /**
         * The side length in pixels that showQrData requests from encode.
         */
        const val QR_SIZE = 500

        /** The code as a size x size black-on-white QR (error correction H as the app's QrCodeUtils, one-module margin), or null. */
        fun encode(code: String, size: Int): Bitmap? = try {
            // CHARACTER_SET UTF-8 sets how the payload's characters become bytes before encoding.
            val hints = mapOf(
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.MARGIN to 1
            )
            // zxing scales the code to the requested size, but the matrix can come back larger
            // than size when the code needs more modules.
            val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size, hints)
            // Row-major layout: index it maps to x = it % width and y = it / width. For example,
            // with width 500, index 1003 is x 3, y 2.
            val pixels = IntArray(matrix.width * matrix.height) {
                if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
