/*
 * Shares an order's shipping details as plain text through the system share chooser when clicked.
 */
package app.order.ui

import android.content.Intent
import android.view.View
import order.detail.OrderDetailModel
import id.dana.food.danafoodapp.order.model.ShippingInfo
import id.dana.kasir.R

class ShareShippingClickListener(
    private val fragment: OrderDetailFragment,
    private val orderInfo: OrderDetailModel,
    private val shippingInfo: ShippingInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Build strings for catatan, and shipping address, etc
        val id = "ID Pesanan: ${orderInfo.orderId ?: ""}"
        // Each later part starts with a space and a newline, so the order id comes first and each
        // labelled field sits on its own line. A null order id is shown as an empty string.
        val shippingAddress = " \n Alamat: ${shippingInfo.shippingAddress}"
        val catatan = " \n Catatan: ${shippingInfo.shippingNote}"
        val recipientPhoneNumber = " \n Nomor HP: ${shippingInfo.recipientContact}"
        val recipientName = " \n Nama Penerima: ${shippingInfo.recipientName}"
        val shippingInfoString = "$id$shippingAddress$catatan$recipientPhoneNumber$recipientName"

        // Create intent and start activity
        fragment.startActivity(Intent().run {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shippingInfoString)
            putExtra(Intent.EXTRA_TITLE, fragment.getString(R.string.share_shipping_details_header))
            type = "text/plain"
            // The chooser wraps the SEND intent, so the user picks the target app each time; the
            // chooser gets a null title.
            return@run Intent.createChooser(this, null)
        })
    }
}
