/*
 * Forwards the shop chosen in the payment shop list sheet to the cash-out presenter's selectShop.
 */
package cashout

import app.payment.qris.PaymentShopListFragment

class ShopSelectListener(private val frag: CashOutFragment) : PaymentShopListFragment.PaymentShopListener {
    override fun onShopSelected(selected: String) {
        frag.presenter().selectShop(selected)
    }
}
