package cashout

import app.callbacks.DataClearer
import app.cashier.mapper.QrisResultMapper
import app.payment.model.QrisInfo
import cashier.usecase.ShopPaymentDependencies
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import mapper.toTransactionDetails
import shop2.ShopListLoader
import shopdetail.ShopDetail
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import shop.model.ShopDetailModel

/**
 * The cash-out QR of the current shop: the shop's QRIS (the static one, with no amount) with the
 * shop's name, NMID and id.
 */
operator fun ShopPaymentDependencies.invoke(): Single<QrisInfo> =
    shopRepository.getShop().flatMap { shop ->
        paymentRepository.generateDefaultQris().map { result -> QrisResultMapper.toQrisResult(result, shop) }
    }

/**
 * The merchant's shops as details, the current shop checked. Missing shop fields become empty
 * strings.
 */
operator fun ShopListLoader.invoke(): Single<List<ShopDetail>> =
    shopRepository.getShops().zipWith(
        shopRepository.getShop().map { it.externalShopId.orEmpty() },
        // DataClearer's kind 7 maps the shops to details, the one with the selected id checked.
        @Suppress("UNCHECKED_CAST")
        BiFunction<List<ShopResult>, String, List<ShopDetail>> { shops, selectedShopId ->
            DataClearer(shops, 7).apply(selectedShopId) as List<ShopDetail>
        },
    )

/** A shop detail as the shop list shows it. */
fun toTransactionDetails(shop: ShopDetail): ShopDetailModel = shop.toTransactionDetails()
