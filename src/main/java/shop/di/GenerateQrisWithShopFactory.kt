/*
 * Builds a new GenerateQrisDependencies on each get() from both providers when id is 1. Any other
 * id throws an AssertionError carrying the id.
 */
package shop.di

import cashier.usecase.GenerateQrisDependencies
import cashier.usecase.GenerateQrisUseCase
import javax.inject.Provider
import shop.ShopRepository

/**
 * The QR share sheet's graph (switch index 1): the QRIS generation together with the shop details,
 * new per call.
 */
class GenerateQrisWithShopFactory(
    private val generateQris: Provider<GenerateQrisUseCase>,
    private val shops: Provider<ShopRepository>,
    private val id: Int,
) : Provider<GenerateQrisDependencies> {
    /**
     * Both providers are asked on every call, so their own scoping decides whether the use case
     * and the repository are shared.
     */
    override fun get(): GenerateQrisDependencies = when (id) {
        1 -> GenerateQrisDependencies(generateQris.get(), shops.get())
        else -> throw AssertionError(id)
    }
}
