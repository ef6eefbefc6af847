/*
 * Provider that builds the shop list presenter from the shop loader, stored-shop reader, shop
 * saver and scheduler config.
 */
package usecase

import androidx.lifecycle.ViewModel
import contract.ConfigProvider
import javax.inject.Provider
import ralrerio.RalreRioPresenter
import shop2.ShopListLoader
import shop2.ShopRepositoryConsumer
import shop2.ShopRepositoryHolder

/**
 * The shop list screen's presenter binding (switch index 1): a new RalreRioPresenter per call.
 */
class ShopIdListUseCase(
    private val shopList: Provider<ShopListLoader>,
    private val storedShop: Provider<ShopRepositoryConsumer>,
    private val saveShop: Provider<ShopRepositoryHolder>,
    private val schedulers: Provider<ConfigProvider>,
    private val id: Int,
) : Provider<ViewModel> {
    /**
     * Any id other than 1 throws AssertionError with that id. Each get builds a new presenter, so
     * two calls never share one.
     */
    override fun get(): ViewModel = when (id) {
        1 -> RalreRioPresenter(shopList.get(), storedShop.get(), saveShop.get(), schedulers.get())
        else -> throw AssertionError(id)
    }
}
