/*
 * Opens the payment shop list bottom sheet on a QR view refresh. It passes a copy of the
 * fragment's shop list and a ShopSelectListener to receive the choice.
 */
package cashout

import android.os.Bundle
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import app.payment.qris.PaymentShopListFragment
import java.util.ArrayList

class ShowShopListListener(private val frag: CashOutFragment) : QrisView.QrisViewListener {
    override fun onRefresh() {
        // Does nothing until a shop list has arrived, or while the fragment has no activity.
        if (frag.shopDetailList != null && frag.activity != null) {
            val fm = frag.activity!!.supportFragmentManager
            // Copied into an ArrayList because putParcelableArrayList takes that type.
            val shopList = ArrayList(frag.shopDetailList!!)
            val shopSelectListener = ShopSelectListener(frag)
            PaymentShopListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("arg-shop-list", shopList)
                }
                paymentShopListListener = shopSelectListener
            }.show(fm, "PaymentShopListBottomSheet")
        }
    }
}
