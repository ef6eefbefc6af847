/*
 * Shows a ready QR bitmap in the detail layout's QR ImageView.
 */
package app.zenbevex

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.kasir.R

/**
 * Shows the transaction's QR (encoding qrString, the merchant transaction id); a QR that could not
 * be generated leaves the view hidden.
 */
fun TransactionDetailActivity.showQrCode(qrBitmap: Bitmap?, qrString: String) {
    // When the layout lacks that view, the call does nothing.
    val qrView = findViewById<ImageView>(R.id.ivTransactionDetailQrCode) ?: return
    if (qrBitmap == null) {
        qrView.visibility = View.GONE
        return
    }
    qrView.setImageBitmap(qrBitmap)
    // The encoded text becomes the content description, so accessibility services can read it out.
    qrView.contentDescription = qrString
    qrView.visibility = View.VISIBLE
}
