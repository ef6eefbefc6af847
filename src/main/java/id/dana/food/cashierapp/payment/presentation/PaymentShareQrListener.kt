/*
 * Shares the payment screen's QR code once the permission request succeeds. For the static type it
 * hands off to the fragment's own shareQrImage. For the dynamic type it takes the bitmap and shop
 * info from the order summary sheet and has ShareQrRenderer render them into an image file. It
 * then opens a share chooser for that file from the sheet.
 */
package id.dana.food.cashierapp.payment.presentation

import android.content.Context
import android.content.Intent
import id.dana.kasir.R
import permission.PermissionManager
import sharing.ShareQrRenderer
import util.common.ShareIntentFactory

class PaymentShareQrListener(@JvmField val paymentFragment: PaymentFragment) : PermissionManager.PermissionCallback {
    override fun onPermissionDenied() {}

    override fun onPermissionGranted() {
        // Sharing runs once storage is granted; a denial does nothing. Types other
        // than STATIC and DYNAMIC are ignored.
        when (paymentFragment.shareQrType) {
            PaymentFragment.ShareQrType.STATIC -> paymentFragment.shareQrImage()
            // The sheet, its bitmap and its QR info must all be present; if any is null, nothing
            // is shared.
            PaymentFragment.ShareQrType.DYNAMIC -> {
                val qrFragment = paymentFragment.orderSummarySheet
                if (qrFragment != null) {
                    val bitmap = qrFragment.qrBitmap
                    val qrInfo = qrFragment.qrInfo
                    if (bitmap != null && qrInfo != null) {
                        // Save the QR image and share it through a chooser
                        val (file, uri) = ShareQrRenderer.createShareImage(
                            qrFragment.activity as Context,
                            bitmap,
                            qrInfo.shopId,
                            qrInfo.shopName,
                            qrInfo.nmid
                        )
                        // A null file means no image was produced, so no intent is built.
                        if (file != null) {
                            val intent = ShareIntentFactory.create(uri)
                            val chooser = Intent.createChooser(intent, qrFragment.getString(R.string.share_qr))
                            val context: Context? = qrFragment.activity
                            // The chooser starts only while the sheet still has an activity and
                            // some app can handle the share intent.
                            if (context != null && intent.resolveActivity(context.packageManager) != null) {
                                qrFragment.startActivity(chooser)
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
