/*
 * The shop info repository is fetched from its provider on each get(), so that provider decides
 * whether the use cases built here share one repository.
 */
package orderlistdi

import app.shop.info.UpdateShopInfoUseCase
import javax.inject.Provider
import repository.ShopInfoRepository

/**
 * The order list's graph: a new shop info use case over the shop info repository per call.
 */
class ShopInfoUseCaseProvider(private val repository: Provider<ShopInfoRepository>) : Provider<UpdateShopInfoUseCase> {
    override fun get(): UpdateShopInfoUseCase = UpdateShopInfoUseCase(repository.get())
}
