/*
 * Once storage permission is granted, builds a picture of the current transaction and opens the
 * system share sheet for it. It inflates a share layout and fills it from the activity's
 * transactionDetail. It then loads the merchant logo with Glide, waiting for the result, and draws
 * the laid-out view into a bitmap. The bitmap is saved through BitmapFileSaver, and the saved
 * file's uri goes into a share chooser. Nothing happens when permission is denied or when the
 * activity has no transaction detail.
 */
package app.transactionreceipt

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import bitmap.BitmapFileSaver
import com.bumptech.glide.Glide
import util.common.AppLocale
import util.common.ShareIntentFactory
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.DateTimeUtils
import formatting.AmountFormatter
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.kasir.R
import org.threeten.bp.format.DateTimeFormatter
import permission.PermissionManager
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date

internal class ShareReceiptListener(private val activity: TransactionDetailActivity) : PermissionManager.PermissionCallback {
    override fun onPermissionDenied() {
    }

    override fun onPermissionGranted() {
        var date: Date
        val transactionDetail = activity.transactionDetail
        if (transactionDetail != null) {
            // The view has no parent and is never shown; it exists only to be drawn into a bitmap.
            val root = LayoutInflater.from(activity).inflate(R.layout.view_transaction_share_receipt, null)
            val amountText = root.findViewById<TextView>(R.id.tvTransactionShareAmount)
            val descriptionText = root.findViewById<TextView>(R.id.tvTransactionShareDescription)
            val dateText = root.findViewById<TextView>(R.id.tvTransactionShareDateTime)
            val shopText = root.findViewById<TextView>(R.id.tvTransactionShareShop)
            val acquirementIdText = root.findViewById<TextView>(R.id.tvTransactionShareId)
            val orderIdText = root.findViewById<TextView>(R.id.tvTransactionOrderId)
            val paymentMethodText = root.findViewById<TextView>(R.id.tvTransactionSharePayMethod)
            if (amountText != null) {
                var amount = transactionDetail.totalPayment
                try {
                    amount = NumberFormat.getNumberInstance(AppLocale.locale).format(amount.toDouble())
                } catch (e: Exception) {
                    // an unparsable amount is shown as it is
                }
                amountText.setText("Rp" + amount)
            }
            // Expects a timestamp with milliseconds and a numeric offset such as +0700, the form
            // the Z pattern letter parses.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", AppLocale.locale)
            try {
                date = ZonedDateTime.parse(transactionDetail.orderCreatedTime, formatter).toInstant().let { DateTimeUtils.toDate(it) }
            } catch (e: DateTimeParseException) {
                // A creation time that cannot be parsed shows the current time instead.
                date = Date()
            }
            // kk prints hours 1-24, and the bullet character separates the date from the time.
            dateText?.setText(SimpleDateFormat("dd MMM yyyy \u2022 kk:mm", AppLocale.locale).format(date))
            descriptionText?.setText(String.format(activity.getString(R.string.transaction_share_description), transactionDetail.shopName))
            shopText?.setText(transactionDetail.shopName)
            acquirementIdText?.setText(AmountFormatter.format(transactionDetail.bizOrderId))
            orderIdText?.setText(transactionDetail.merchantTransId)
            paymentMethodText?.setText(transactionDetail.payMethods)
            val logo = root.findViewById<ImageView>(R.id.ivTransactionShareShop)
            val logoTarget = Glide.with(activity as Context)
                .load(transactionDetail.merchantLogo)
                .placeholder(R.drawable.ic_transaction_share_merchant)
                .error(R.drawable.ic_transaction_share_merchant)
                .submit()
            // get() waits until the logo request finishes; any failure, including the Glide error
            // case, falls back to the bundled merchant icon.
            val drawable: Drawable? = try {
                logoTarget.get()
            } catch (e: Exception) {
                ContextCompat.getDrawable(activity, R.drawable.ic_transaction_share_merchant)
            }
            logo.setImageDrawable(drawable)
            // UNSPECIFIED specs let the parentless view take its natural size.
            root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // Layout must run before drawing, or the children have no positions and the bitmap
            // comes out empty.
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            val bitmap = Bitmap.createBitmap(root.measuredWidth, root.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            if (root.background != null) {
                root.background.draw(canvas)
            } else {
                // With no background, the canvas is filled with -1, opaque white in ARGB, so the
                // shared image is not transparent.
                canvas.drawColor(-1)
            }
            root.draw(canvas)
            // The file name is "Transaction_" plus the bizOrderId; the pair holds the saved file
            // first and its uri second.
            val pair = BitmapFileSaver.save(bitmap, activity, "Transaction_" + transactionDetail.bizOrderId)
            val file = pair.first
            val uri = pair.second
            if (file != null) {
                val intent = ShareIntentFactory.create(uri)
                val shareIntent = Intent.createChooser(intent, activity.getString(R.string.transaction_share_title))
                // The chooser is launched only if some app can handle the plain share intent; 100
                // is the request code the activity receives in its result.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivityForResult(shareIntent, 100)
                }
            }
        }
    }
}
