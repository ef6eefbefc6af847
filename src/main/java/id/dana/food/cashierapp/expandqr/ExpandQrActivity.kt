/*
 * Shows an enlarged QR code with the merchant name, the NMID and an optional printed-version
 * label, all read from intent extras. While open, it raises the window brightness to at least 80%,
 * and tapping the root layout closes the screen. QrBitmapTask builds the bitmap on an io thread,
 * and the result is set on the main thread. The subscription is passed to addDisposable.
 */
package id.dana.food.cashierapp.expandqr

import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import formatting.AmountFormatter.format as formatMerchantName
import id.dana.food.baseui.BaseActivity
import id.dana.kasir.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import qrcode.QrBitmapTask

class ExpandQrActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_expand_qr

    override fun setupToolbar() {
        // no-op
    }

    override fun init() {
        val layoutParams = window.attributes
        var settingsBrightness: Float
        try {
            // SCREEN_BRIGHTNESS is stored as 0–255, so dividing by 255 gives a 0–1 fraction, e.g.
            // 102 / 255 = 0.4.
            settingsBrightness = Settings.System.getInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS
            ).toFloat() / 255
        } catch (e: Settings.SettingNotFoundException) {
            e.message
            // An unreadable setting counts as 0, which always triggers the 0.8 override below.
            settingsBrightness = 0.0F
        }
        // Only dim screens are changed: at 0.4 the window is set to 0.8, while at 0.9 it keeps the
        // system level.
        if (settingsBrightness < 0.8F) {
            layoutParams.screenBrightness = 0.8F
            // Attributes must be reassigned to the window for the brightness change to take
            // effect; it applies to this window only.
            window.attributes = layoutParams
        }
        findViewById<ConstraintLayout>(R.id.clExpandQr)?.setOnClickListener { finish() }

        val qrCode = intent.getStringExtra(QR_CODE)

        findViewById<TextView>(R.id.tvMerchantName)?.text =
            intent.getStringExtra(SHOP_NAME)?.run { formatMerchantName(this) }

        val mNmid = intent.getStringExtra(NMID)
        findViewById<TextView>(R.id.tvNmid)?.text =
            "${resources.getString(R.string.qr_share_nmid)} $mNmid"

        // Without a QR extra, no bitmap task runs and the image view keeps its layout content.
        if(qrCode!=null) {
            addDisposable(
                Single.fromCallable(QrBitmapTask(qrCode))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe { bitmap ->
                        findViewById<ImageView>(R.id.iv_qr_code)?.setImageBitmap(bitmap)
                    }
            )
        }

        // The label stays hidden unless the caller passes true for PRINT_VERSION.
        findViewById<TextView>(R.id.tvPrintedVersion)?.visibility =
            if (intent.getBooleanExtra(PRINT_VERSION, false)) View.VISIBLE else View.GONE
    }

    companion object {
        const val QR_CODE = "qr-code"
        const val SHOP_NAME = "shop-name"
        const val NMID = "nmid"
        const val PRINT_VERSION = "show-print-version"
    }

}
