/*
 * Builds a new GetShopInfoUseCase over the repository provider's value when id is 7. Any other id
 * throws an AssertionError carrying the id.
 */
package shopusecase

import app.shop.info.GetShopInfoUseCase
import javax.inject.Provider
import repository.ShopInfoRepository

/**
 * Builds the shop use case the switch index names from the shop info repository (7: the shop info query).
 */
class ShopUseCaseFactory(private val repository: Provider<ShopInfoRepository>, private val id: Int) :
    Provider<GetShopInfoUseCase> {
    override fun get(): GetShopInfoUseCase = when (id) {
        7 -> GetShopInfoUseCase(repository.get())
        else -> throw AssertionError(id)
    }
}
