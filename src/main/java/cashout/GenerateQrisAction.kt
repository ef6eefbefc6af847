/*
 * Holds one static mapper; @JvmStatic lets Java stream code call it as a plain static method.
 */
package cashout

import app.payment.model.QrisInfo
import shop.select.ShopSelectState

/** Wraps the generated cash-out QRIS as the cash-out screen's success state. */
object GenerateQrisAction {
    @JvmStatic
    fun mapGenerateResult(qrisInfo: QrisInfo): ShopSelectState = ShopSelectState.Success(qrisInfo)
}
