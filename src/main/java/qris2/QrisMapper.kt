/*
 * Maps a generated QRIS result and shop details into a QrisInfo. The code and merchant transaction
 * id come from the result; the name, nmid and id come from the shop.
 */
package qris2

import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import app.payment.model.QrisInfo
import shop.model.ShopDetailModel

fun GenerateQrisResult.toQrisPayment(shop: ShopDetailModel): QrisInfo {
    return QrisInfo(
        code = qrisCode,
        merchantTransId = merchantTransId,
        shopName = shop.mainName,
        nmid = shop.nmid,
        shopId = shop.shopId,
    )
}
