/*
 * Builds a QrisInfo from a generated QRIS result and shop data.
 */
package app.cashier.mapper

import app.payment.model.QrisInfo
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import id.dana.food.cashier.shop.datasource.network.model.ShopResult

object QrisResultMapper {
    @JvmStatic
    fun toQrisResult(result: GenerateQrisResult, shopResult: ShopResult): QrisInfo {
        // A null shop name, nmid or shop id becomes an empty string. The QRIS code and merchant
        // transaction id pass through without defaults.
        return QrisInfo(
            result.qrisCode,
            result.merchantTransId,
            if (shopResult.mainName != null) shopResult.mainName else "",
            if (shopResult.nmid != null) shopResult.nmid else "",
            if (shopResult.shopId != null) shopResult.shopId else "")
    }
}
