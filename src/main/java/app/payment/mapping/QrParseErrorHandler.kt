/*
 * Keeps two untyped captured values, first and second, and each callback reinterprets them. handle
 * fans a provider out to two handlers, and accept shows a barcode bitmap on a transaction detail
 * screen. run reports a notification result, and apply runs SQL, saves intro content, requests
 * QRIS generation or reduces account state. onItemClick writes a chosen amount into the amount
 * field. Each callback casts first and second to its own types, so the creator has to supply the
 * pair that matches the callback that runs; only apply reads kind.
 */
package app.payment.mapping

import accounts.AccountStateMapper
import accounts.AccountStateReducer
import payment.form.PaymentFormDialog as AmountInputFragment
import app.amount.AmountAdapter
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.factory.NotificationReportManager
import app.payment.model.OrderParam as PaymentRequest
import app.ui.common.BaseViewHolder
import app.ui.common.BaseRecyclerAdapter
import app.userdata.UserData
import com.google.firebase.inject.Deferred.DeferredHandler
import com.google.firebase.inject.Provider
import formatting.BarcodeFormatter
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.intro.datasource.model.IntroContent
import id.dana.food.cashier.notification.datasource.network.model.response.FirebaseReportResponse
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.kasir.R
import intro3.IntroRepository
import util.common.AppLocale
import app.binding.BindedAccountData as QrisData
import cashier.usecase.GenerateQrisUseCase as PaymentUseCase
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import settings.SettingsItem
import sqlite.Database
import java.text.NumberFormat

class QrParseErrorHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : androidx.arch.core.util.Function<Any, Any?>, DeferredHandler<Any?>, Function<Any, Any?>, Action,
    BaseViewHolder.DismissListener, Consumer<Any> {

    /**
     * Takes its arguments in a different order and rearranges them, which makes first a String in
     * this form.
     */
    constructor(second: Any?, first: String, kind: Int) : this(kind, first, second)

    /**
     * The same provider goes to first and then to second, in that order.
     */
    override fun handle(p0: Provider<Any?>) {
        (first as DeferredHandler<Any?>).handle(p0)
        (second as DeferredHandler<Any?>).handle(p0)
    }

    override fun accept(it: Any) {
        val activity = second as TransactionDetailActivity
        val barcodeValue = first as String
        // A null bitmap leaves all the barcode views untouched.
        val bitmap = it as Bitmap?
        if (bitmap != null) {
            (activity.findCachedView(R.id.ivTransactionDetailBarcode) as ImageView?)?.visibility = View.VISIBLE
            (activity.findCachedView(R.id.ivTransactionDetailBarcode) as ImageView?)?.setImageBitmap(bitmap)
            // Values longer than 16 characters are shown raw; values of 16 or fewer go through
            // BarcodeFormatter.mask.
            if (barcodeValue.length > 16) {
                (activity.findCachedView(R.id.ivTransactionDetailBarcodeText) as TextView?)?.text = barcodeValue
            } else {
                (activity.findCachedView(R.id.ivTransactionDetailBarcodeText) as TextView?)?.text =
                    BarcodeFormatter.mask(barcodeValue)
            }
        }
    }

    override fun run() {
        val manager = this.first as NotificationReportManager
        val response = this.second as BaseResponse<*>
        // The response body must be a FirebaseReportResponse, and its success flag goes to the
        // manager's listener.
        manager.listener.onReported((response.body as FirebaseReportResponse).success)
    }

    /**
     * Kinds 1 and 3, and any kind above 4, reduce account state from first, second and the
     * UserData.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        // Kind 0 runs first as SQL with second as its bind arguments and yields null.
        0 -> {
            (p0 as Database).execSql(this.first as String, this.second as Array<Any?>)
            null
        }
        2 -> (this.second as IntroRepository).saveIntroFirst(this.first as String, p0 as IntroContent)
        4 -> {
            val useCase = this.first as PaymentUseCase
            val request = this.second as PaymentRequest
            val qris = p0 as QrisData
            // The amount is multiplied by 100, so 150 is sent as 15000, and an empty access token
            // is sent as null.
            useCase.paymentRepository.generateQris(
                request.amount * 100,
                "Pay to ${request.shopName}",
                qris.accessToken.ifEmpty { null }
            )
        }
        else -> AccountStateReducer.reduce(first as AccountStateMapper, second as SettingsItem, p0 as UserData)
    }

    /**
     * Nothing happens when the amount field or its edit text is missing.
     */
    override fun onItemClick(position: Int) {
        val fragment = this.first as AmountInputFragment
        val adapter = this.second as AmountAdapter
        val view = fragment.findCachedView(R.id.paymentAmountField) as PaymentAmountFieldView?
        if (view != null) {
            val editText = view.getEditText()
            if (editText != null) {
                var amount = adapter.getItem(position) ?: ""
                val builder = StringBuilder().append("Rp")
                try {
                    // Formatting sits inside the try, so an amount that fails to parse is left
                    // unformatted. For example, "15000" in a locale that groups with
                    // dots becomes "15.000".
                    val numberInstance = NumberFormat.getNumberInstance(AppLocale.locale)
                    amount = numberInstance.format(amount.toDouble())
                } catch (e: Exception) {
                    // The amount stays unformatted.
                }
                // The prefix is joined without a space, for example "Rp15.000".
                editText.setText(builder.append(amount).toString())
            }
        }
    }
}
