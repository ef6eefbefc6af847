package cashier.usecase

import app.payment.model.QrisInfo
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import io.reactivex.Single
import shop.ShopRepository

/**
 * Pairs the QRIS use case with the shop repository so ShopQrisMapper can reach both.
 */
class GenerateQrisDependencies(
    val generateDynamicQris: GenerateQrisUseCase,
    val shopRepository: ShopRepository,
) {
    /** Generates a QRIS for the current shop (through ShopQrisMapper) and pairs it with that shop. */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(amount: Int): Single<Pair<QrisInfo, ShopResult>> =
        shopRepository.getShop().flatMap { shop -> (ShopQrisMapper(this, amount).apply(shop) as Single<QrisInfo>).map { it to shop } }
}
