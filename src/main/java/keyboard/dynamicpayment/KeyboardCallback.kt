/*
 * Serves as a single RxJava callback whose meaning depends on the interface it is called through
 * and on kind. Target and payload are untyped and cast inside each method. The caller must
 * therefore pass the types each branch expects, or a ClassCastException is thrown.
 */
package keyboard.dynamicpayment

import android.graphics.Bitmap
import app.payment.model.QrisInfo
import app.payment.model.TransactionDetail
import app.transactionreceipt.ReceiptPresenter
import errorhandling.RequestErrorHandler
import id.dana.food.cashier.shop.datasource.network.model.ShopAddress
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.cashierapp.keyboard.enum_.DanaKeyboardPaymentMethod
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import sharing.ShareQrRenderer
import transaction.mapping.pickRefundOrFirst
import transaction.mapping.toTransactionRequest
import transactiondetails.model.TransactionInfo

// Shares the rendered QR bitmap as a consumer; as a function, kind 1 resolves a request error
// and any other kind builds the transaction info from the saved transaction detail.
class KeyboardCallback(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : Consumer<Any?>, Function<Any?, Any?> {

    /**
     * As a Consumer, p1 must be a Bitmap or null, target a DynamicPaymentKeyboardView, and payload
     * the QrisInfo holding the shop id, shop name and nmid.
     */
    override fun accept(p1: Any?) {
        val bitmapResponse = p1 as Bitmap?
        val view = target as DynamicPaymentKeyboardView
        val info = payload as QrisInfo
        // A null bitmap is accepted and does nothing.
        if (bitmapResponse != null) {
            val shareInfo = ShareQrRenderer.createShareImage(
                view.context, bitmapResponse, info.shopId, info.shopName, info.nmid,
            )
            // Selection is reported only when the share image was created. The pair's second
            // element is passed on as a string, together with the QR payment method.
            if (shareInfo.first != null) {
                view.formKeyboardListener?.onPaymentMethodSelected(
                    shareInfo.second.toString(), DanaKeyboardPaymentMethod.QR,
                )
            }
        }
    }

    override fun apply(p1: Any): Any? {
        when (kind) {
            1 -> {
                // In this branch target and payload must both be strings, and p1 must be the error
                // to resolve.
                return RequestErrorHandler.Resolver.resolve(target as String, payload as String, p1 as Throwable)
            }
            else -> {
                val error = p1 as Throwable
                // Any other kind requires payload to be a TransactionDetail and target a
                // ReceiptPresenter.
                val mpmResponse = payload as TransactionDetail
                val repo = target as ReceiptPresenter
                val transactionDetail = mpmResponse.toTransactionRequest()
                // Shop data comes from the detail chosen by pickRefundOrFirst. Its shop address is
                // held as a JSON string and parsed with Gson.
                val shopResult = with(mpmResponse.details.pickRefundOrFirst()) {
                    ShopResult(
                        shopAddress = Gson().fromJson(mappedExtendInfo.shopInfo.shopAddress, ShopAddress::class.java),
                        mainName = merchantName
                    )
                }
                // Pairs the request form of the transaction detail with the shop result.
                return TransactionInfo(transactionDetail, shopResult)
            }
        }
    }
}
