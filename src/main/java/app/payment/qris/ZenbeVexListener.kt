/*
 * Handles the camera permission result for scanning. On a grant it opens the scanner activity with
 * the amount from the dynamic QR field and the selected shop's main name as extras. That amount is
 * the text written there when a CPM payment was submitted.
 */
package app.payment.qris

import viewutil.findCachedViewById
import android.content.Context
import android.content.Intent
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.food.cashierapp.zenbevex.presentation.ZenbeVexScannerActivity
import id.dana.kasir.R
import permission.PermissionManager
import shop.model.ShopDetailModel

class ZenbeVexListener(
    val fragment: PaymentFragment
) : PermissionManager.PermissionCallback {
    /**
     * The scanner is opened once the camera is granted; a denial does nothing.
     */
    override fun onPermissionGranted() {
        // Nothing happens without a selected shop, so a grant before shop details are loaded opens
        // no scanner.
        if (fragment.shopDetailModel != null) {
            val paymentAmountFieldView = fragment.findCachedViewById(R.id.dynamicQrForm) as PaymentAmountFieldView?
            val amount = paymentAmountFieldView?.getAmount() ?: 0

            var intent = Intent(fragment.activity as Context, ZenbeVexScannerActivity::class.java)
            // AMOUNT is 0 when the field is missing or returns no amount; SHOP_NAME is read from
            // the fragment again and may be null.
            intent.putExtra("AMOUNT", amount)
            val shopDetailModel: ShopDetailModel? = fragment.shopDetailModel
            intent.putExtra("SHOP_NAME", shopDetailModel?.mainName)
            fragment.startActivity(intent)
        }

    }

    override fun onPermissionDenied() {
    }

}
