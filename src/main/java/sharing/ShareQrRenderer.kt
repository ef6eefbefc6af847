/*
 * Renders a shareable QR image offscreen. It inflates a layout and fills in the merchant name, the
 * NMID label and the QR bitmap. It then measures and lays out the view at its natural size, draws
 * it onto a new bitmap and saves it through BitmapFileSaver.
 */
package sharing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bitmap.BitmapFileSaver
import formatting.AmountFormatter
import id.dana.kasir.R

object ShareQrRenderer {

    fun createShareImage(context: Context, qris: Bitmap, shopId: String, shopName: String, nmid: String): Pair<*, *> {
        val view = LayoutInflater
            .from(context)
            .inflate(
                R.layout.view_share_qr,
                null
            )

        val tvMerchantName: TextView = view.findViewById(R.id.tvMerchantName)
        val tvNmid: TextView = view.findViewById(R.id.tvnmid)
        val ivQris: ImageView = view.findViewById(R.id.ivQris)
        tvMerchantName.text = AmountFormatter.format(shopName)
        tvNmid.text = context.getString(R.string.qr_share_nmid) + " " + nmid
        ivQris.setImageBitmap(qris)

        // UNSPECIFIED in both directions lets the view take its content's preferred size; without
        // measure and layout, measuredWidth is 0 and createBitmap throws.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmapWidth = view.measuredWidth
        val bitmapHeight = view.measuredHeight

        val drawable = view.background

        val bitmap = Bitmap.createBitmap(
            bitmapWidth,
            bitmapHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // The bitmap is filled first, so transparent parts of the view show the background or
        // white instead of staying clear.
        if (drawable != null) {
            drawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)

        // shopId is used only to name the saved file.
        return BitmapFileSaver.saveBitmap(bitmap, context, "QR_$shopId")
    }
}
