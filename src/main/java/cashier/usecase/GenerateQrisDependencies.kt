package cashier.usecase

import shop.ShopRepository

/**
 * Pairs the QRIS use case with the shop repository so ShopQrisMapper can reach both.
 */
class GenerateQrisDependencies(
    val generateDynamicQris: GenerateQrisUseCase,
    val shopRepository: ShopRepository,
)
