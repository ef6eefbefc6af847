/*
 * Forwards a loaded QRIS bitmap to the screen kind selects; kind 6 stores it, null included, in
 * the payment fragment's qrBitmap.
 */
package listeners

import android.graphics.Bitmap
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView

/**
 * QR listener whose kind picks the screen told of a drawn QR: 6 keeps the payment screen's static
 * QR bitmap, which sharing reads.
 */
class PaymentTimestampListener(private val target: Any, private val kind: Int) : QrisView.QrisListener {
    override fun onQrisLoaded(bitmap: Bitmap?) {
        when (kind) {
            // target must be a PaymentFragment here, or the cast throws ClassCastException; any
            // other kind throws IllegalArgumentException.
            6 -> (target as PaymentFragment).qrBitmap = bitmap
            else -> throw IllegalArgumentException("no QR listener of kind $kind")
        }
    }
}
